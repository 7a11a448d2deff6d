/*
 * Robolectric tests that drive the Pasang activity. Each test taps the download button and then
 * idles the main looper, which lets the stub interstitial's posted load and close callbacks run.
 * It then checks the latest alert dialog, the latest toast, the next started intent and the copied
 * file. The copy sits in the external files dir under the LastKnight string, and the test compares
 * it byte for byte with the asset of the same name.
 */
package com.SyvoTro.MCPE.Dungeons;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasangTest {
    private final Pasang pasang = Robolectric.setupActivity(Pasang.class);
    private final String name = pasang.getString(R.string.LastKnight);
    private final File copy = new File(pasang.getExternalFilesDir(null), name);

    private void tap() {
        pasang.findViewById(R.id.startDownload).performClick();
    }

    private AlertDialog idle() {
        // Runs pending main-looper tasks, including the stub ad's posted callbacks, before reading
        // the latest alert dialog.
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test public void opensScreen() {
        assertEquals(Color.BLUE, ((TextView) pasang.findViewById(R.id.desinstall)).getCurrentTextColor());
        assertTrue(pasang.findViewById(R.id.admobBanner).isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After three seconds of looper time, the dialog shown at start-up is expected to have
        // closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test public void copiesAfterTheAdClosesThenAtOnce() throws Exception {
        tap();
        // The copy is not written at tap time; it appears only once the looper has run the ad
        // callbacks.
        assertFalse(copy.exists());
        assertTrue(idle().isShowing());
        assertArrayEquals(pasang.getAssets().open(name).readAllBytes(), Files.readAllBytes(copy.toPath()));
        copy.delete();
        // A second tap writes the copy at once, with no idling.
        tap();
        assertTrue(copy.exists());
        copy.delete();
        // A directory at the copy path makes the write fail, which should raise the failure toast.
        copy.mkdir();
        tap();
        assertEquals("Pasang failed", ShadowToast.getTextOfLatestToast());
    }

    @Test public void launchSendsTheCopyToTheGame() throws Exception {
        tap();
        press(idle(), BUTTON_POSITIVE);
        assertTrue(pasang.isFinishing());
        Intent intent = shadowOf(pasang).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The stub FileProvider builds this URI from the authority plus the file name as its only
        // path segment.
        assertEquals("content://com.SyvoTro.MCPE.Dungeons.fileProvider/" + name, intent.getDataString());
        assertEquals("application/octet-stream", intent.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
        // Reading through the content resolver reaches the stub's openFile, which opens that name
        // in the external files dir.
        assertArrayEquals(Files.readAllBytes(copy.toPath()), pasang.getContentResolver().openInputStream(intent.getData()).readAllBytes());
    }

    @Test public void launchWithoutTheCopyStartsNothing() {
        tap();
        AlertDialog success = idle();
        // The file is removed after the dialog appears but before the positive press.
        copy.delete();
        press(success, BUTTON_POSITIVE);
        assertNull(shadowOf(pasang).getNextStartedActivity());
    }

    @Test public void cancelKeepsTheCopy() {
        tap();
        AlertDialog success = idle();
        press(success, BUTTON_NEGATIVE);
        assertFalse(success.isShowing());
        assertTrue(copy.exists());
        assertFalse(pasang.isFinishing());
    }
}
