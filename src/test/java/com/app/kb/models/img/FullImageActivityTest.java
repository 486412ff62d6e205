/*
 * Robolectric tests that open a photo the way a user would, by clicking a cell of the main grid.
 * They check the full-screen image, the like and unlike buttons and the wallpaper menu item
 * against the stub photo server.
 */
package com.app.kb.models.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FullImageActivityTest extends GalleryTestBase {
    /** A tap on the grid cell, then the activity that it starts. */
    private static FullImageActivity openPhoto(int position) throws Exception {
        MainActivity activity = startApp();
        GridView grid = activity.getGridView();
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The click only records the started intent; building the activity from
        // getNextStartedActivity is what actually runs it.
        return Robolectric.buildActivity(FullImageActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
    }

    private static MarkerModel photo(int position) {
        return ModelsInformation.getInstance().getModel().get(position);
    }

    @Test
    public void theTappedPhotoShows() throws Exception {
        FullImageActivity full = openPhoto(2);
        ImageView view = full.findViewById(R.id.full_image_view);
        assertSame(photo(2).getBitmap(), ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals("Cyan", photo(2).getDescription());
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        FullImageActivity full = openPhoto(1);
        Button like = full.findViewById(R.id.btnCustomCheckBoxLike);
        like.performClick();
        like.performClick();
        ((Button) full.findViewById(R.id.btnCustomCheckBoxUnLike)).performClick();
        assertEquals("Like 2", like.getText().toString());

        // Clearing the list and restarting reloads it from the server. The counts checked below
        // therefore come from what the server stored, not from the local model: two likes give "2"
        // and one unlike gives "1".
        clearPhotos();
        startApp();
        assertEquals("2", photo(1).getLike());
        assertEquals("1", photo(1).getUnlike());
    }

    @Test
    public void setAsWallpaperHandsThePhotoToTheWallpaperManager() throws Exception {
        FullImageActivity full = openPhoto(0);
        // clickMenuItem passes that item id to the activity's menu handling, so the real
        // WallpaperManager call runs against Robolectric's shadow.
        shadowOf(full).clickMenuItem(R.id.set_as_wallpapper);
        assertSame(photo(0).getBitmap(),
                shadowOf(WallpaperManager.getInstance(full)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("The photo is now your wallpaper.", ShadowToast.getTextOfLatestToast());
    }
}
