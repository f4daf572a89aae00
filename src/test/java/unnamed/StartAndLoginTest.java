package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1: the program starts on the login form built from /UIForms.res; logging in. */
public class StartAndLoginTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void firstLoginRegistersTheUserAndOpensTheMainMenu() throws Exception {
        assertNotNull(Emulator.find("usernameTextField"));
        Emulator.command("login");
        assertEquals("enter-user-name", ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage());
        Emulator.command("back");
        Emulator.waitFor("LoginForm");
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", "ali12345");
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        assertEquals("ali", AppContext.getStore().getCaption());
    }
}
