package com.app.kb.models.img;

import org.junit.Test;

/** The start: mvn -q test -Dtest=StartApp launches the app against the stub and prints its screen. */
public class StartApp extends GalleryTestBase {
    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        System.out.println("title: " + activity.getActionBar().getTitle());
        System.out.println("photos in the grid: " + activity.getGridView().getAdapter().getCount());
        for (MarkerModel photo : ModelsInformation.getInstance().getModel()) {
            System.out.println("  " + photo.getId() + " " + photo.getDescription());
        }
    }
}
