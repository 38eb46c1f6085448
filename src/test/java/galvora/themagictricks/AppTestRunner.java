package galvora.themagictricks;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's sandbox class loader prefers classes found in android-all, which ships a stale partial
 * org.apache.http (e.g. conn.ssl.SSLSocketFactory without SchemeSocketFactory). Keep org.apache.http out of
 * the sandbox so the real httpclient 4.5 jar (first on the classpath) is used.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    // Classes whose names start with these prefixes load from the plain JVM class loader, outside
    // Robolectric's instrumentation; the trailing dot limits each prefix to that package.
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("org.apache.http.")
        .doNotAcquirePackage("webapi.")
        .build();
  }
}
