package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's configuration: the app reads nothing from it. */
public class AppLovinSdkConfiguration {
}
