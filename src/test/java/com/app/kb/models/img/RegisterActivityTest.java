/*
 * Robolectric tests of registration against the stub server. The Register screen is reached
 * through the main screen's button or its menu item, and both fields are filled through send. The
 * tests check that a valid form reaches the server, that a failed post keeps the screen open, and
 * that an empty field sends nothing.
 */
package com.app.kb.models.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends GalleryTestBase {
    /** The Register screen that the main screen's button starts. */
    private static RegisterActivity open() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.register).performClick();
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
    }

    private static void send(RegisterActivity register, String name, String email) {
        ((EditText) register.findViewById(R.id.txtName)).setText(name);
        ((EditText) register.findViewById(R.id.txtEmail)).setText(email);
        register.findViewById(R.id.btnRegister).performClick();
    }

    @Test
    public void theRegisterButtonSendsNameAndEmail() throws Exception {
        RegisterActivity register = open();
        send(register, "Ann Lee", "ann@example.org");
        // The screen finishes only after a 200 reply, so waiting for that also waits until the
        // server has logged the call.
        idleUntil(register::isFinishing);
        assertTrue(server.calls.stream().anyMatch(call -> call.startsWith("register")
                && call.contains("name=Ann Lee") && call.contains("email=ann@example.org")));
        assertEquals(register.getString(R.string.server_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRegistrationSaysSoAndStays() throws Exception {
        RegisterActivity register = open();
        // registerURL is a public field, so pointing it at a path the stub does not serve makes
        // the post get a 404.
        register.registerURL = "http://www.photo-server.example/gcm_server_php/missing.php";
        send(register, "Ann Lee", "ann@example.org");
        String error = register.getString(R.string.server_register_error);
        idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void theRegisterItemRefusesAnEmptyField() throws Exception {
        MainActivity activity = startApp();
        shadowOf(activity).clickMenuItem(R.id.register_settings);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        int calls = server.calls.size();
        // One space counts as empty because the field is trimmed.
        send(register, "Ann Lee", " ");
        assertEquals("Please enter your name and email.", ShadowToast.getTextOfLatestToast());
        // The reset makes the second check prove that a new toast was shown, not that the first
        // one was left over.
        ShadowToast.reset();
        send(register, "", "ann@example.org");
        // The pause gives a request, had one been sent, time to arrive, so an unchanged call count
        // shows that nothing was posted.
        Thread.sleep(500);
        assertEquals("Please enter your name and email.", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertEquals(calls, server.calls.size());
    }
}
