/*
 * Stand-in for the StartApp ad SDK (not served by the registries here): only the members this app
 * calls. It answers like a network with no ad: loads fail through the listener, showAd reports
 * adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE, FEMALE }

    private int age;
    private Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
