package com.gl.baselibrary.utils.encryp;

/**
 * Device and ad fields sent with device requests (and encoded by AdsParamUtil).
 */
public class AndroidAdsParam {
    private String gaid;
    private String androidId;
    private String imei;
    private String source;
    private String sourceSub;
    private String token;
    private String bluetoothAdress;
    private String board;
    private String bootloader;
    private String brand;
    private String country;
    private String fingerprint;
    private String getcid;
    private String getlac;
    private String imsi;
    private String lang;
    private String manufacturer;
    private String minSdk;
    private String model;
    private String networkCountryIso;
    private String networkOperator;
    private String osBid;
    private String osRelease;
    private String phoneType;
    private String product;
    private String romDisplay;
    private String screenDensity;
    private String screenSize;
    private String serialno;
    private String gas;
    private String simCountryIos;
    private String simOperator;
    private String simOperatorName;
    private String simSerialNumber;
    private int isRoot;
    private int isEmulator;
    private String macAddress;
    private String adId;
    private String advertise;

    public String getGaid() { return gaid; }
    public void setGaid(String gaid) { this.gaid = gaid; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceSub() { return sourceSub; }
    public void setSourceSub(String sourceSub) { this.sourceSub = sourceSub; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBluetoothAdress() { return bluetoothAdress; }
    public void setBluetoothAdress(String bluetoothAdress) { this.bluetoothAdress = bluetoothAdress; }
    public String getBoard() { return board; }
    public void setBoard(String board) { this.board = board; }
    public String getBootloader() { return bootloader; }
    public void setBootloader(String bootloader) { this.bootloader = bootloader; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getFingerprint() { return fingerprint; }
    public void setFingerprint(String fingerprint) { this.fingerprint = fingerprint; }
    public String getGetcid() { return getcid; }
    public void setGetcid(String getcid) { this.getcid = getcid; }
    public String getGetlac() { return getlac; }
    public void setGetlac(String getlac) { this.getlac = getlac; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getMinSdk() { return minSdk; }
    public void setMinSdk(String minSdk) { this.minSdk = minSdk; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getNetworkCountryIso() { return networkCountryIso; }
    public void setNetworkCountryIso(String networkCountryIso) { this.networkCountryIso = networkCountryIso; }
    public String getNetworkOperator() { return networkOperator; }
    public void setNetworkOperator(String networkOperator) { this.networkOperator = networkOperator; }
    public String getOsBid() { return osBid; }
    public void setOsBid(String osBid) { this.osBid = osBid; }
    public String getOsRelease() { return osRelease; }
    public void setOsRelease(String osRelease) { this.osRelease = osRelease; }
    public String getPhoneType() { return phoneType; }
    public void setPhoneType(String phoneType) { this.phoneType = phoneType; }
    public String getProduct() { return product; }
    public void setProduct(String product) { this.product = product; }
    public String getRomDisplay() { return romDisplay; }
    public void setRomDisplay(String romDisplay) { this.romDisplay = romDisplay; }
    public String getScreenDensity() { return screenDensity; }
    public void setScreenDensity(String screenDensity) { this.screenDensity = screenDensity; }
    public String getScreenSize() { return screenSize; }
    public void setScreenSize(String screenSize) { this.screenSize = screenSize; }
    public String getSerialno() { return serialno; }
    public void setSerialno(String serialno) { this.serialno = serialno; }
    public String getGas() { return gas; }
    public void setGas(String gas) { this.gas = gas; }
    public String getSimCountryIos() { return simCountryIos; }
    public void setSimCountryIos(String simCountryIos) { this.simCountryIos = simCountryIos; }
    public String getSimOperator() { return simOperator; }
    public void setSimOperator(String simOperator) { this.simOperator = simOperator; }
    public String getSimOperatorName() { return simOperatorName; }
    public void setSimOperatorName(String simOperatorName) { this.simOperatorName = simOperatorName; }
    public String getSimSerialNumber() { return simSerialNumber; }
    public void setSimSerialNumber(String simSerialNumber) { this.simSerialNumber = simSerialNumber; }
    public int getIsRoot() { return isRoot; }
    public void setIsRoot(int isRoot) { this.isRoot = isRoot; }
    public int getIsEmulator() { return isEmulator; }
    public void setIsEmulator(int isEmulator) { this.isEmulator = isEmulator; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getAdvertise() { return advertise; }
    public void setAdvertise(String advertise) { this.advertise = advertise; }
}
