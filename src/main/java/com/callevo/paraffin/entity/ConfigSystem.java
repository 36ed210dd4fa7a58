/*
 * Holds the parsed reply of the system configuration request, with code and message wrapping a
 * DataBean of values. DataBean carries the ad-blocking switch and day count, two startup ad
 * timings, the share title and description, a customer service phone, and the androidOnShelves
 * flag. Fields left unset keep Java defaults: false for the flags, 0 for the numbers and null for
 * the texts.
 */
package com.callevo.paraffin.entity;

/**
 * System configuration: ad switches, share texts and the store-review flag.
 */
public class ConfigSystem {

    private String code;
    private String message;
    /**
     * Stays null if the reply carried no data, so callers should check getData() before reading
     * any value.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The configuration values. The two switches keep get-style getters, as the callers use them.
     */
    public static class DataBean {

        /**
         * adBlockSwitch and adBlockDays come as a pair, and both read as off and 0 when not set.
         */
        private boolean adBlockSwitch;
        private int adBlockDays;
        private boolean androidOnShelves;
        private String customerServicePhone;
        private String shareTitle;
        private String shareDesc;
        /**
         * The two startup ad timings are plain ints with no unit stated in this class; the code
         * that reads them decides what they mean.
         */
        private int startupAdvertisementSwitchingTime;
        private int startupAdvertisingDuration;

        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public boolean getAndroidOnShelves() {
            return androidOnShelves;
        }

        public void setAndroidOnShelves(boolean androidOnShelves) {
            this.androidOnShelves = androidOnShelves;
        }

        /**
         * Like the share texts, this may be null when the configuration did not supply it.
         */
        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }

        public int getStartupAdvertisingDuration() {
            return startupAdvertisingDuration;
        }

        public void setStartupAdvertisingDuration(int startupAdvertisingDuration) {
            this.startupAdvertisingDuration = startupAdvertisingDuration;
        }
    }
}
