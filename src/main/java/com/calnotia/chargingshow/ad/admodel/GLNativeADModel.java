/*
 * Wraps ad objects from different sources as items for a multi-type list. The static converters
 * tag each ad with a source string and an empty id, and getItemType maps that tag to a view type
 * number.
 */
package com.calnotia.chargingshow.ad.admodel;

import com.mintegral.msdk.out.Campaign;
import com.calnotia.chargingshow.base.bean.glad.GLNativeBean;
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean;

import java.util.ArrayList;
import java.util.List;

public class GLNativeADModel extends BaseMultiBean {

    private Object ad;
    private String adFrom;
    private String adId;

    /**
     * Each Gallop ad becomes one model, in input order. An empty input gives an empty list, and a
     * null input throws NullPointerException.
     */
    public static List<GLNativeADModel> transFromGallopNativeAds(List<GLNativeBean.Ad> nativeAds) {
        List<GLNativeADModel> models = new ArrayList<>();
        for (GLNativeBean.Ad ad : nativeAds) {
            GLNativeADModel model = new GLNativeADModel();
            model.setAd(ad);
            model.setAdFrom("GLADFromGallop");
            model.setAdId("");
            models.add(model);
        }
        return models;
    }

    public static List<GLNativeADModel> transFromMintegralNativeAds(List<Campaign> nativeAds) {
        List<GLNativeADModel> models = new ArrayList<>();
        for (Campaign ad : nativeAds) {
            GLNativeADModel model = new GLNativeADModel();
            model.setAd(ad);
            model.setAdFrom("GLADFromMintegral");
            model.setAdId("");
            models.add(model);
        }
        return models;
    }

    @Override
    public int getItemType() {
        // A null adFrom makes this switch throw NullPointerException, so the tag must be set
        // first. Only setAdFrom can set the FaceBook tag, and any unlisted tag yields 16.
        switch (adFrom) {
            case "GLADFromGallop":
                return 64;
            case "GLADFromFaceBook":
                return 32;
            case "GLADFromMintegral":
                return 48;
        }
        return 16;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
