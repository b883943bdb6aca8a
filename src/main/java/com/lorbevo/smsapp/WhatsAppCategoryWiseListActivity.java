package com.lorbevo.smsapp;

/**
 * The messages of a Status category: the same list screen as the SMS categories'.
 */
public class WhatsAppCategoryWiseListActivity extends SMSCategoryWiseListActivity {
}
