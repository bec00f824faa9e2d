package com.applovin.mediation;

/** Stand-in for the AppLovin MAX load or display error: the app reads nothing from it. */
public interface MaxError {
}
