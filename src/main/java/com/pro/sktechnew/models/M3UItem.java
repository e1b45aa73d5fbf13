/*
 * Holds one entry as nine public String fields and an int licenseType. Each getter returns its
 * field and each setter overwrites it with no checks, so direct field access and the accessors
 * always see the same values.
 */
package com.pro.sktechnew.models;

public class M3UItem {
    /**
     * The fields are public as well as wrapped by accessors, so a value can change without passing
     * through a setter.
     */
    public String tag;
    public String name;
    public String url;
    public String logo;
    public String userAgent;
    public String referer;
    public String origin;
    public String cookie;
    public String drmLicense;
    /**
     * licenseType starts at 0 until setLicenseType or a direct write changes it, while every
     * String field starts null, so readers must handle unset strings.
     */
    public int licenseType = 0;

    public String getCookie() {
        return cookie;
    }

    public String getDrmLicense() {
        return drmLicense;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getReferer() {
        return referer;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDrmLicense(String drmLicense) {
        this.drmLicense = drmLicense;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
