package com.lorbevo.whatsapp.status.sms;

/** 
  * Automatically generated file. DO NOT MODIFY 
  */
public final class BuildConfig {
    public final static boolean DEBUG      = true;
}
