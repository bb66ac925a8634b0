/*
 * Started service that publishes itself in Constant.mService so other code can call
 * startSmsService. That method registers a receiver that forwards each incoming SMS to the band
 * through Band.sendSms. onDestroy unregisters the receiver and clears the shared reference.
 */
package xfkj.fitpro.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Telephony.Sms.Intents;
import android.telephony.SmsMessage;

import band.Band;
import xfkj.fitpro.utils.Constant;

public class NotifyService extends Service {

    private BroadcastReceiver mSmsReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.mService = this;
    }

    @Override
    public void onDestroy() {
        if (mSmsReceiver != null) unregisterReceiver(mSmsReceiver);
        Constant.mService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void startSmsService() {
        // Repeated calls keep the first receiver, so each SMS is forwarded once.
        if (mSmsReceiver != null) return;
        mSmsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast only reaches an app holding RECEIVE_SMS. getMessagesFromIntent
                // yields one SmsMessage per PDU, so a multi-part message reaches the band as
                // separate parts.
                for (SmsMessage sms : Intents.getMessagesFromIntent(intent)) {
                    Band.sendSms(sms.getOriginatingAddress(), sms.getMessageBody());
                }
            }
        };
        registerReceiver(mSmsReceiver, new IntentFilter(Intents.SMS_RECEIVED_ACTION), RECEIVER_EXPORTED);
    }
}
