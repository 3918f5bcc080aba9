/*
 * Reads the text of an NDEF Text record from a scanned NFC tag and shows it in a text view.
 * onCreate builds the pending intent and tag filter that onResume hands to foreground dispatch, so
 * a tag scanned while this screen is in front comes back through onNewIntent rather than as a new
 * screen. The launch intent and every later intent both go through handleIntent.
 */
package com.cymetro.dabb.view.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import com.cymetro.dabb.R;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import java.io.UnsupportedEncodingException;

public class NfcActivity extends BaseActivity {
    /**
     * Null when the device has no NFC adapter, in which case the dispatch calls in onResume and
     * onPause are skipped.
     */
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;

    public IntentFilter[] intentFilters;
    public MaterialTextView messageView;

    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground. It is
     * paired with the enable call in onResume; a device without NFC has no adapter for either.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        messageView = findViewById(R.id.nfcMsg);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // The launch intent may itself carry a tag, so it is shown before any dispatch is set up.
        handleIntent(getIntent());


        // SINGLE_TOP routes dispatched tags to onNewIntent on this instance, and the intent is
        // mutable so the system can add the tag extras to it.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        // The only filter given to foreground dispatch; onResume passes null tech lists.
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        intentFilters = new IntentFilter[]{filter};
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the tag intent so later getIntent calls return it instead of the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        String action = intent.getAction();

        // Any of the three discovery actions is accepted; other intents leave the view unchanged.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            NdefMessage[] msgs = null;
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }

            String texts = "";
            // Only the first record of the first message is read. If no message arrived the view
            // keeps its old text, while an empty payload clears it.
            if (msgs != null && msgs.length != 0) {
                byte[] payload = msgs[0].getRecords()[0].getPayload();
                if (payload != null && payload.length > 0) {
                    // NDEF Text record layout: a status byte whose low six bits give the language
                    // code length, then the code, then the text. Example: payload
                    // 0x02,'e','n','H','i' gives length 2 and the text "Hi" from offset 3.
                    int languageCodeLength = payload[0] & 0x3F; // Get the Language Code length

                    // Get the Text
                    if (languageCodeLength + 1 <= payload.length) {
                        try {
                            // Decoded as UTF-8; on the exception texts stays empty.
                            texts = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                }
                messageView.setText(texts);
            }
        }
    }


}
