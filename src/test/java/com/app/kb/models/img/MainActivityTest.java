/*
 * Robolectric tests of the main screen against the stub photo server. They cover the first load,
 * paging as the grid scrolls, the email, about and back behaviour, and the sample-size
 * calculation. Each test waits with idleUntil for loads to end.
 */
package com.app.kb.models.img;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.GridView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends GalleryTestBase {
    @Test
    public void startShowsTheFirstTenPhotosAndLeavesATrace() throws Exception {
        MainActivity activity = startApp();
        // Ten means only the first batch is loaded at start, though the folder holds 23 photos.
        assertEquals(10, activity.getGridView().getAdapter().getCount());
        assertNotNull(((MarkerModel) activity.getGridView().getAdapter().getItem(9)).getBitmap());
        // The trace may arrive after the photos, so it is waited for rather than checked at once.
        idleUntil(() -> server.calls.stream().anyMatch(call -> call.startsWith("connect")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextTenThenTheShorterLastBatch() throws Exception {
        MainActivity activity = startApp();
        GridView grid = activity.getGridView();
        // Selecting the last loaded cell scrolls the grid to its end, which triggers the next
        // batch: first 10 to 20, then 20 to 23.
        grid.setSelection(9);
        idleUntil(() -> grid.getAdapter().getCount() == 20 && !activity.loadingMore);
        grid.setSelection(19);
        idleUntil(() -> grid.getAdapter().getCount() == 23 && !activity.loadingMore);
        assertEquals("White", ModelsInformation.getInstance().getModel().get(22).getDescription());
        // Past the last photo, scrolling must load nothing more. The looper is run and time is
        // given so that a load, had one started, could finish; the count must still be 23.
        grid.setSelection(22);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        idleUntil(() -> !activity.loadingMore);
        assertEquals(23, grid.getAdapter().getCount());
    }

    @Test
    public void emailItemSendsTheAddressSubjectAndMessage() throws Exception {
        MainActivity activity = startApp();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"photos@photo-server.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Photo gallery", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.email_message), email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutItemShowsTheDialogUntilOk() throws Exception {
        MainActivity activity = startApp();
        shadowOf(activity).clickMenuItem(R.id.about_settings);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so this makes sure the latest dialog is the
        // about box and not a progress dialog.
        assertFalse(about instanceof ProgressDialog);
        assertTrue(about.isShowing());
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !about.isShowing());
    }

    @Test
    public void backThanksClearsThePhotosAndFinishes() throws Exception {
        MainActivity activity = startApp();
        activity.onBackPressed();
        assertEquals("Thanks for using our application!!", ShadowToast.getTextOfLatestToast());
        assertTrue(ModelsInformation.getInstance().getModel().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sampleSizeDoublesWhileBothHalvesStayLargerThanRequested() {
        BitmapFactory.Options image = new BitmapFactory.Options();
        image.outWidth = 2000;
        image.outHeight = 1000;
        // The halves of a 2000x1000 image are 1000x500. For 1500x900 the half width is already
        // smaller, so the result stays 1. For 400x200, both halves are larger at 1, giving 2; at 2
        // they are 500x250, still larger, giving 4; at 4 they are 250x125, so it stops.
        assertEquals(1, RetreiveModelsTask.calculateInSampleSize(image, 2000, 1000));
        assertEquals(1, RetreiveModelsTask.calculateInSampleSize(image, 1500, 900));
        assertEquals(2, RetreiveModelsTask.calculateInSampleSize(image, 100, 400));
        assertEquals(4, RetreiveModelsTask.calculateInSampleSize(image, 400, 200));
    }
}
