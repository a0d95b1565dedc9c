/*
 * Turns device and ad-source fields into a plain text of "name==value" pairs joined by "#",
 * encrypts it with the shared default AESencryptUtil instance, and parses decrypted text of that
 * shape back into an AndroidAdsParam. setupAdParams fills an AndroidAdsParam from SystemUtils
 * lookups, which createAndroidAdsParam can then encode; createAndroidAdsClickUrl encodes a short
 * set of identifiers that decryptAndroidClickUrl reads back. Encoders return null when encryption
 * throws, and decoders return null when decryption or parsing throws. Values are not escaped, so a
 * value holding "#" or "==" cannot be read back intact.
 */
package com.gl.baselibrary.utils.encryp;

import android.content.Context;

import com.gl.baselibrary.utils.RandomUtils;
import com.gl.baselibrary.utils.SystemUtils;

public class AdsParamUtil {
    //创建Android广告参数Url
    public static String createAndroidAdsClickUrl(String gaid,String androidID,String imei,String source,String sourceSub,String adId){
        // Builds eight pairs in a fixed order, with no trailing "#" after adId, for example
        // "gaid==g1#v0==42#androidId==a1#v==<millis>#imei==i1#source==pkg#sourceSub==3#adId==7". A
        // null argument is appended by StringBuffer as the text "null", so the decoder later sets
        // that field to the string "null" rather than leaving it unset.
        StringBuffer buffer=new StringBuffer();
        // The random v0 and the current time in v change the plaintext from call to call even for
        // identical arguments; neither decoder maps these two keys to any field.
        buffer.append("gaid").append("==").append(gaid).append("#")
                .append("v0").append("==").append(RandomUtils.nextInt(99)).append("#")
                .append("androidId").append("==").append(androidID).append("#")
                .append("v").append("==").append(System.currentTimeMillis()).append("#")
                .append("imei").append("==").append(imei).append("#")
                .append("source").append("==").append(source).append("#")
                .append("sourceSub").append("==").append(sourceSub).append("#")
                .append("adId").append("==").append(adId);
        // Stays null if encrypt throws, so callers must handle a null return instead of an
        // exception.
        String result=null;
        try {
            result=AESencryptUtil.getDefaultInstance().encrypt(buffer.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 创建Android广告参数
     * @param param 广告数据对象
     */
    public static String createAndroidAdsParam(AndroidAdsParam param){
        // Key names here must match the decoder's string comparisons exactly, including spellings
        // such as "bluetoothAdress" and "simCountryIos"; renaming one side silently drops that
        // field on decode. This list carries token but not adId, the reverse of the click-url
        // format.
        StringBuffer buffer=new StringBuffer();
        // isRoot and isEmulator are later parsed with Integer.valueOf, so if either getter prints
        // as anything other than integer text, for example "null", decoding the whole string
        // fails.
        buffer.append("gaid").append("==").append(param.getGaid()).append("#")
                .append("v0").append("==").append(RandomUtils.nextInt(99)).append("#")
                .append("androidId").append("==").append(param.getAndroidId()).append("#")
                .append("v").append("==").append(System.currentTimeMillis()).append("#")
                .append("imei").append("==").append(param.getImei()).append("#")
                .append("source").append("==").append(param.getSource()).append("#")
                .append("sourceSub").append("==").append(param.getSourceSub()).append("#")
                .append("token").append("==").append(param.getToken()).append("#")
                .append("bluetoothAdress").append("==").append(param.getBluetoothAdress()).append("#")
                .append("board").append("==").append(param.getBoard()).append("#")
                .append("bootloader").append("==").append(param.getBootloader()).append("#")
                .append("brand").append("==").append(param.getBrand()).append("#")
                .append("country").append("==").append(param.getCountry()).append("#")
                .append("fingerprint").append("==").append(param.getFingerprint()).append("#")
                .append("getcid").append("==").append(param.getGetcid()).append("#")
                .append("getlac").append("==").append(param.getGetlac()).append("#")
                .append("imsi").append("==").append(param.getImsi()).append("#")
                .append("lang").append("==").append(param.getLang()).append("#")
                .append("manufacturer").append("==").append(param.getManufacturer()).append("#")
                .append("minSdk").append("==").append(param.getMinSdk()).append("#")
                .append("model").append("==").append(param.getModel()).append("#")
                .append("networkCountryIso").append("==").append(param.getNetworkCountryIso()).append("#")
                .append("networkOperator").append("==").append(param.getNetworkOperator()).append("#")
                .append("osBid").append("==").append(param.getOsBid()).append("#")
                .append("osRelease").append("==").append(param.getOsRelease()).append("#")
                .append("phoneType").append("==").append(param.getPhoneType()).append("#")
                .append("product").append("==").append(param.getProduct()).append("#")
                .append("romDisplay").append("==").append(param.getRomDisplay()).append("#")
                .append("screenDensity").append("==").append(param.getScreenDensity()).append("#")
                .append("screenSize").append("==").append(param.getScreenSize()).append("#")
                .append("serialno").append("==").append(param.getSerialno()).append("#")
                .append("gas").append("==").append(param.getGas()).append("#")
                .append("simCountryIos").append("==").append(param.getSimCountryIos()).append("#")
                .append("simOperator").append("==").append(param.getSimOperator()).append("#")
                .append("simOperatorName").append("==").append(param.getSimOperatorName()).append("#")
                .append("simSerialNumber").append("==").append(param.getSimSerialNumber()).append("#")
                .append("isRoot").append("==").append(param.getIsRoot()).append("#")
                .append("isEmulator").append("==").append(param.getIsEmulator()).append("#")
                .append("macAddress").append("==").append(param.getMacAddress());
        // As in the click-url encoder, a failed encryption yields null instead of propagating the
        // exception.
        String result=null;
        try {
            result=AESencryptUtil.getDefaultInstance().encrypt(buffer.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密Android广告参数
     * @param offer 密文信息
     * @return 解密后的广告object
     */
    public static AndroidAdsParam decryptAndroidAdsParam(String offer){
        // Remains null only on the exception path; a successful decrypt always returns a fresh
        // object, even if no pair matched.
        AndroidAdsParam param=null;
        try {
            // Any failure here, including a null or malformed offer that makes decrypt throw,
            // jumps to the catch and returns null.
            String arrays=AESencryptUtil.getDefaultInstance().decrypt(offer);
            // String.split treats "#" as a regex, which matches it literally, and drops trailing
            // empty pieces.
            String splits[]=arrays.split("#");
            param=new AndroidAdsParam();
            for(int j=0;j<splits.length;j++){
                String s=splits[j];
                // A pair with an empty value such as "imei==" splits to one piece, and a value
                // containing "==" splits to three; both fail the length check and leave the field
                // at its default, so empty strings from setupAdParams do not come back as empty
                // strings.
                String action[]=s.split("==");
                if(action.length==2){
                    String paramName=action[0];
                    String paramValue= action[1];
                    // Unknown keys, plus v0 and v, fall through the chain unmatched; adId is not
                    // handled here, so an adId pair is ignored by this decoder.
                    if(paramName.equals("gaid")){ param.setGaid(paramValue);
                    }else if(paramName.equals("androidId")){ param.setAndroidId(paramValue);
                    }else if(paramName.equals("imei")){param.setImei(paramValue);
                    }else if(paramName.equals("source")){param.setSource(paramValue);
                    }else if(paramName.equals("sourceSub")){param.setSourceSub(paramValue);
                    }else if(paramName.equals("token")){param.setToken(paramValue);
                    }else if(paramName.equals("bluetoothAdress")){param.setBluetoothAdress(paramValue);
                    }else if(paramName.equals("board")){param.setBoard(paramValue);
                    }else if(paramName.equals("bootloader")){param.setBootloader(paramValue);
                    }else if(paramName.equals("brand")){param.setBrand(paramValue);
                    }else if(paramName.equals("country")){param.setCountry(paramValue);
                    }else if(paramName.equals("fingerprint")){param.setFingerprint(paramValue);
                    }else if(paramName.equals("getcid")){param.setGetcid(paramValue);
                    }else if(paramName.equals("getlac")){ param.setGetlac(paramValue);
                    }else if(paramName.equals("imsi")){param.setImsi(paramValue);
                    }else if(paramName.equals("lang")){param.setLang(paramValue);
                    }else if(paramName.equals("manufacturer")){param.setManufacturer(paramValue);
                    }else if(paramName.equals("minSdk")){param.setMinSdk(paramValue);
                    }else if(paramName.equals("model")){param.setModel(paramValue);
                    }else if(paramName.equals("networkCountryIso")){param.setNetworkCountryIso(paramValue);
                    }else if(paramName.equals("networkOperator")){param.setNetworkOperator(paramValue);
                    }else if(paramName.equals("osBid")){param.setOsBid(paramValue);
                    }else if(paramName.equals("osRelease")){param.setOsRelease(paramValue);
                    }else if(paramName.equals("phoneType")){param.setPhoneType(paramValue);
                    }else if(paramName.equals("product")){param.setProduct(paramValue);
                    }else if(paramName.equals("romDisplay")){param.setRomDisplay(paramValue);
                    }else if(paramName.equals("screenDensity")){param.setScreenDensity(paramValue);
                    }else if(paramName.equals("screenSize")){param.setScreenSize(paramValue);
                    }else if(paramName.equals("serialno")){param.setSerialno(paramValue);
                    }else if(paramName.equals("gas")){param.setGas(paramValue);
                    }else if(paramName.equals("simCountryIos")){param.setSimCountryIos(paramValue);
                    }else if(paramName.equals("simOperator")){param.setSimOperator(paramValue);
                    }else if(paramName.equals("simOperatorName")){param.setSimOperatorName(paramValue);
                    }else if(paramName.equals("simSerialNumber")){param.setSimSerialNumber(paramValue);
                    }else if(paramName.equals("isRoot")){param.setIsRoot(Integer.valueOf(paramValue));
                    }else if(paramName.equals("isEmulator")){param.setIsEmulator(Integer.valueOf(paramValue));
                    }else if(paramName.equals("macAddress")){param.setMacAddress(paramValue);
                    }
                }
            }
        }catch (Exception e){
            // Reached also when Integer.valueOf rejects an isRoot or isEmulator value, which
            // discards every field already parsed.
            e.printStackTrace();
            return null;
        }
        return param;
    }

    /**
     * 解密android参数
     * @param clickUrl 加密后的clickUrl
     * @return 解密后的广告参数对象
     */
    public static AndroidAdsParam decryptAndroidClickUrl(String clickUrl){
        AndroidAdsParam param=null;
        try {
            // Same parsing rules as decryptAndroidAdsParam: "#" between pairs, "==" inside a pair,
            // and pairs without exactly two pieces skipped.
            String arrays=AESencryptUtil.getDefaultInstance().decrypt(clickUrl);
            String splits[]=arrays.split("#");
            param=new AndroidAdsParam();
            for(int j=0;j<splits.length;j++){
                String s=splits[j];
                String action[]=s.split("==");
                if(action.length==2){
                    String paramName=action[0];
                    String paramValue= action[1];
                    // Only six keys are recognized here, so feeding this method a string made by
                    // createAndroidAdsParam keeps just gaid, androidId, imei, source and sourceSub
                    // and drops token and all device fields.
                    if(paramName.equals("gaid")){
                        param.setGaid(paramValue);
                    }else if(paramName.equals("androidId")){
                        param.setAndroidId(paramValue);
                    }else if(paramName.equals("imei")){
                        param.setImei(paramValue);
                    }else if(paramName.equals("source")){
                        param.setSource(paramValue);
                    }else if(paramName.equals("sourceSub")){
                        param.setSourceSub(paramValue);
                    }else if(paramName.equals("adId")){
                        param.setAdId(paramValue);
                    }
                }
            }
        }catch (Exception e){
            // Any decrypt or parsing failure returns null, never a partly filled object.
            e.printStackTrace();
            return null;
        }
        return param;
    }

    /**
     * isIMEI gates both the IMEI and the SIM serial number, and isMac gates both bluetoothAdress
     * and macAddress; gated-off fields are set to "" rather than looked up. gaid, token, getcid,
     * getlac, gas and adId are never set here and stay at AndroidAdsParam's defaults.
     */
    public static AndroidAdsParam setupAdParams(Context context, boolean isIMEI, boolean isMac){
        AndroidAdsParam searchParams = new AndroidAdsParam();
        if(isIMEI) {
            searchParams.setImei(SystemUtils.getIMEI(context));   //设置IMEI号
        }else {
            searchParams.setImei("");   //设置IMEI号
        }
        searchParams.setAndroidId(SystemUtils.getAndroidID(context));    //设置AndroidID
        searchParams.setImsi(SystemUtils.getImsi(context));           //设置IMSI
        // country and networkCountryIso are both filled from SystemUtils.getLocal, so the two
        // fields always carry the same value.
        searchParams.setCountry(SystemUtils.getLocal(context));      //设置地区
        searchParams.setFingerprint(SystemUtils.getFingerprint());    //设置指纹
        searchParams.setBoard(SystemUtils.getBoard());       //设置主板
        searchParams.setManufacturer(SystemUtils.getManufacturer());    //设置厂商
        searchParams.setBrand(SystemUtils.getPhoneBrand());     //设置品牌
        searchParams.setModel(SystemUtils.getPhoneModel());      //设置型号
        searchParams.setOsBid(SystemUtils.getBId());           //设置BID
        searchParams.setOsRelease(SystemUtils.getBuildVersion());     //设置版本
        searchParams.setProduct(SystemUtils.getProduct());        //设置产品名
        searchParams.setMinSdk(String.valueOf(SystemUtils.getBuildLevel()));        //设置API LEVEL
        searchParams.setPhoneType(SystemUtils.getDeviceType(context));    //设置设备类型
        // networkOperator receives the same SystemUtils.getSimOpertaorName value as
        // simOperatorName set further below.
        searchParams.setNetworkOperator(SystemUtils.getSimOpertaorName(context)); //设置运营商名称
        searchParams.setNetworkCountryIso(SystemUtils.getLocal(context)); //设置国家ISO
        searchParams.setSource(SystemUtils.getPackageName(context));        //包名
        // sourceSub holds the package version code, pairing with source holding the package name.
        searchParams.setSourceSub(SystemUtils.getVersionCode(context));     //设置当前包的版本号
        searchParams.setLang(SystemUtils.getSystemLanguage());           //本地语言
        if(isMac) {
            // Bluetooth address is taken from SystemUtils.getMacAddress, the same call used for
            // macAddress, so with isMac true both fields match.
            searchParams.setBluetoothAdress(SystemUtils.getMacAddress(context));
        }else {
            searchParams.setBluetoothAdress("");
        }
        searchParams.setSerialno(SystemUtils.getSerial());     //ro.serialno这个属性的值
        searchParams.setScreenDensity(String.valueOf(SystemUtils.getScreenDensity(context))); //屏幕密度
        // Written as width, "*", height, for example 1080 and 2340 give "1080*2340"; neither "#"
        // nor "==" appears, so it survives encoding.
        searchParams.setScreenSize(SystemUtils.getPhoneWidth(context)+"*"+SystemUtils.getPhoneHeight(context));  //屏幕尺寸
        searchParams.setBootloader(SystemUtils.getBootloader());  //bootloader的值
        searchParams.setRomDisplay(SystemUtils.getDisplay());//设置ROM显示
        // Must hold a value whose text Integer.valueOf accepts, or decryptAndroidAdsParam returns
        // null for the whole string.
        searchParams.setIsRoot(SystemUtils.isRooted());       //是否root
        if(isMac) {
            searchParams.setMacAddress(SystemUtils.getMacAddress(context));  //MAC
        }else {
            searchParams.setMacAddress("");  //MAC
        }
        searchParams.setSimCountryIos(SystemUtils.getSimCountryIso(context)); //设置SIM卡国家ISO
        searchParams.setSimOperator(SystemUtils.getSimOperator(context));  //设置SIM卡运营商
        searchParams.setSimOperatorName(SystemUtils.getSimOpertaorName(context)); //设置SIM卡运营商名称
        if(isIMEI) {
            searchParams.setSimSerialNumber(SystemUtils.getSimSerialNumber(context));   //设置SIM卡SN号
        }else {
            searchParams.setSimSerialNumber("");   //设置SIM卡SN号
        }
        // Set to the constant 0 with no SystemUtils lookup, so every object built here reports 0
        // for isEmulator.
        searchParams.setIsEmulator(0);//是否模拟器
        return searchParams;
    }
}
