/*
 * Copies one bundled asset into the app's external files directory and then offers to open the
 * copy in another app. On creation the activity loads a banner and an interstitial ad and shows a
 * loading dialog for three seconds. The download button shows the interstitial if it has loaded,
 * and closing that ad triggers the copy. If no ad is ready, the button starts the copy directly. A
 * confirmation dialog then hands the file out through a FileProvider content URI.
 */
package com.SyvoTro.MCPE.Dungeons;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Pasang extends AppCompatActivity {
    /**
     * The activity keeps a reference to itself, used for the external files lookup and as the
     * interstitial's context.
     */
    private final Pasang context = this;
    private InterstitialAd admobInterstitialAd;
    @Override public void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.pasang);
        TextView desinstall = findViewById(R.id.desinstall);
        desinstall.setTextColor(Color.BLUE);
        AdView admobBanner = this.findViewById(R.id.admobBanner); admobBanner.setVisibility(View.VISIBLE);
        AdRequest admobRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        admobBanner.loadAd(admobRequest);
        // This must run before the click listener can fire, because the listener reads
        // admobInterstitialAd and relies on its onAdClosed callback to start the copy.
        Interload();
        final ProgressDialog dlg = new ProgressDialog(Pasang.this);
        dlg.setTitle("Loading...");
        dlg.setMessage("Please wait...");
        dlg.show();
        // The dialog is cancelled after 3000 ms on a timer, whether or not either ad has finished
        // loading.
        new Handler().postDelayed(dlg::cancel, 3000);
        Button startDownload = findViewById(R.id.startDownload);
        startDownload.setOnClickListener(view -> {
            // Each click leads to one copy either way: directly when no ad is loaded, or from
            // onAdClosed once the shown ad is dismissed.
            if (admobInterstitialAd.isLoaded()) admobInterstitialAd.show(); else startDownload();
        }); }
    private void startDownload() {
        File PublicPath = this.context.getExternalFilesDir(null);
        final AssetManager extract = getAssets();
        try (
            // Copy the bundled asset into the app's external files directory
            final InputStream read = extract.open(this.getResources().getString(R.string.LastKnight));
            final OutputStream write = new FileOutputStream(PublicPath.getAbsolutePath() + "/" + this.getResources().getString(R.string.LastKnight))
        ) {
            // Only the number of bytes actually read is written, so a short final chunk is not
            // padded; a 2500-byte asset is copied as 1024, 1024 and then 452 bytes.
            final byte[] buffer = new byte[1024];
            int length;
            while( (length = read.read(buffer)) != -1 ) {
                write.write(buffer, 0, length);
            }
            read.close();
            write.flush();
            write.close();
            // This dialog appears only after the whole asset has been written.
            new AlertDialog.Builder(this)
                    .setTitle("Pasang Success")
                    .setMessage("Launch with minecraft to start import.\n\nHow to Play:\n1. Create/Edit World.\n2. Apply Behavior and Resource Pack.\n3. Play.")
                    .setPositiveButton("Launch", (dialog, which) -> {
                        finish();
                        File launchPath = PublicPath.getAbsoluteFile();
                        String launchFile = launchPath + "/" + this.getResources().getString(R.string.LastKnight);
                        File data = new File(launchFile);
                        // If the copy has vanished since the dialog opened, Launch only closes the
                        // activity.
                        if( data.exists() ) {
                            Intent importFile = new Intent(Intent.ACTION_VIEW);
                            // The authority is the package name plus ".fileProvider".
                            // getUriForFile throws IllegalArgumentException if no provider with
                            // that authority covers this path.
                            importFile.setDataAndType(FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileProvider", data), "application/octet-stream");
                            // This lets the receiving app read the content URI without any storage
                            // permission of its own.
                            importFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(importFile);
                        } }).setNegativeButton("Cancel", null).show();
            return;
        } catch (Exception err) {
            // Any exception during the copy deletes the partly written file, so Launch never sees
            // a truncated copy.
            new File(PublicPath, this.getResources().getString(R.string.LastKnight)).delete();
            Toast.makeText(this, "Pasang failed", Toast.LENGTH_LONG).show();
        } }
    private void Interload() {
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        AdListener admobLoadListener = new AdListener() {
            @Override public void onAdLoaded() {}
            @Override public void onAdFailedToLoad(int i) {}
            @Override public void onAdOpened() {}
            @Override public void onAdClicked() {}
            @Override public void onAdLeftApplication() {}
            // The copy starts only when the ad is dismissed. All other ad events are ignored.
            @Override public void onAdClosed() { startDownload(); } };
        admobInterstitialAd.setAdListener(admobLoadListener);
        admobInterstitialAd.show(); }
}
