/*
 * Checks that the user agent from VersionInfo lists the versions of the library version components
 * a container holds, followed by those in the global LibraryRegistry. The global set is changed
 * through reflection and cleared in a finally block, so the added entry does not stay in the
 * singleton after the test.
 */
package app.libversion;

import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The library versions, as a component container hands them to VersionInfo. */
@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {
    @Test
    @SuppressWarnings("unchecked")
    public void userAgentListsTheComponentsVersionsThenTheGlobalRegistrys() throws Exception {
        // Two version components and the VersionInfo component go into a container with a direct
        // executor and no registrars.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                LibraryVersionComponent.createComponent("a", "1"), LibraryVersionComponent.createComponent("b", "2"),
                VersionInfoImpl.getComponent());
        String userAgent = runtime.get(VersionInfo.class).getUserAgent();
        // Either order is accepted, because the test does not fix the order in which the set of
        // components is kept.
        assertTrue(userAgent, userAgent.equals("a/1 b/2") || userAgent.equals("b/2 a/1"));

        assertSame(LibraryRegistry.getInstance(), LibraryRegistry.getInstance());
        // The registry's "libraries" field is private, so reflection is used to reach the live
        // set.
        Field field = LibraryRegistry.class.getDeclaredField("libraries");
        field.setAccessible(true);
        Set<LibraryVersion> global = (Set<LibraryVersion>) field.get(LibraryRegistry.getInstance());
        global.add(LibraryVersion.create("x", "3"));
        try {
            // Entries in the global registry come after the component entries, joined by a space.
            assertEquals(userAgent + " x/3", runtime.get(VersionInfo.class).getUserAgent());
        } finally {
            global.clear();
        }
        // The SDK version string is checked as a fixed value.
        assertEquals("1.3.70", SdkVersion.getVersion());
    }
}
