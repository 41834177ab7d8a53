package com.ralvirio.quizapp;

/**
 * Package names of the apps that quizshow shares the screenshot to.
 */
public class constant {
    public static final String FACE = "com.facebook.katana";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String TWITTER = "com.twitter.android";
    public static final String MESSEGER = "com.facebook.orca";
    public static final String INSTA = "com.instagram.android";
    public static final String GMAIL = "com.google.android.gm";
}
