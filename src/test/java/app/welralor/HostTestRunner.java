package app.welralor;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the host does its part the way a device does: the manifest's content providers
 * (Firebase's init provider among them) are installed before the Application's onCreate, each
 * test as a new process.
 */
public class HostTestRunner extends RobolectricTestRunner {

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // Each test is a new process on a device: FileProvider's roots, kept in a static cache, would
        // name the folders of the test before.
        java.lang.reflect.Field roots = sandbox.bootstrappedClass(androidx.core.content.FileProvider.class).getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
