/*
 * Makes the app's HTTP traffic reach StandInServer, which the constructor starts on the port given
 * by the http.proxyPort system property. The classloader config keeps the Apache HTTP client and
 * the standin package out of Robolectric's instrumented loader. waitFor pumps the main looper
 * until background work shows a result. proxyAt and offline swap the proxy port for one block and
 * return an AutoCloseable meant for try-with-resources.
 */
package com.valterel.gztv;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The app's test runner: Apache's client and the stand-in server stay outside the sandbox, and the stand-in server
 * runs on the proxy port that surefire sets.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		StandInServer.start(Integer.getInteger("http.proxyPort"));
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Packages the sandbox does not acquire come from the ordinary loader, so static state
		// such as BusApi.STORE or FoodApi.photos is the same object the tests read and the server
		// writes.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http")
				.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
				.doNotAcquirePackage("standin")
				.build();
	}

	/** Runs the main looper until the background work that a screen started shows its result. */
	public static void waitFor(BooleanSupplier done) {
		// The limit is ten seconds. The looper is idled before each check, so a condition that is
		// already met returns at once; at 20 ms per round there are roughly 500 checks before
		// timing out.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Points the app's proxy setting at port until closed, then back at the stand-in. */
	public static AutoCloseable proxyAt(int port) {
		String standIn = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(port));
		// The previous value was captured before the change, so closing nested calls in reverse
		// order restores each step.
		return () -> System.setProperty("http.proxyPort", standIn);
	}

	/** The network is down (nothing listens on the proxy's port) until closed. */
	public static AutoCloseable offline() throws IOException {
		// The socket binds a free port and is closed straight away, so nothing listens there and
		// the app's connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			return proxyAt(closed.getLocalPort());
		}
	}
}
