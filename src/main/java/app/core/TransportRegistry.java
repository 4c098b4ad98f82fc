/*
 * Process-wide registry reached through a lazily built component. initialize creates that
 * component once from an application Context, using double-checked locking on the volatile
 * instance. getInstance fetches the registry from the component and throws if initialize has not
 * run. createTransport builds an EncoderFactory from a payload's encodings and a delivery context
 * for the "cct" backend, whose extras carry the payload's prefix and suffix.
 */
package app.core;

import android.content.Context;


import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRegistry implements ListenerMarker {
	public final Tagged6 wallClock;
	public final DefaultScheduler config;
	public final Transaction storage;
	public final Tagged6 uptimeClock;
	/**
	 * volatile so the unsynchronized first check in initialize and the read in getInstance see a
	 * fully built component.
	 */
	public static volatile ResourceHandle instance = null;

	public TransportRegistry(Tagged6 wallClock, Tagged6 uptimeClock, DefaultScheduler config, Transaction storage, ExecutorBundle workerExecutor) {
		this.wallClock = wallClock;
		this.uptimeClock = uptimeClock;
		this.config = config;
		this.storage = storage;
		// Construction also queues a DeferredAction10 on the worker executor.
		workerExecutor.executor.execute(new DeferredAction10(9, workerExecutor));
	}

	public static TransportRegistry getInstance() {
		final ResourceHandle component = instance;
		if (component == null) {
			throw new IllegalStateException("Not initialized!");
		}
		return (TransportRegistry) component.decoderRef.get();
	}

	public static void initialize(Context appContext) {
		if (instance == null) {
			synchronized (TransportRegistry.class) {
				if (instance == null) {
					EmojiInitializer initializer = new EmojiInitializer();
					Objects.requireNonNull(appContext);
					initializer.context = appContext;
					instance = initializer.buildComponent();
				}
			}
		}
	}

	public final EncoderFactory createTransport(TransportPayload instance) {
		Set set;
		// EmptyMarker3 payloads get the full supported set as a read-only view; any other payload
		// gets only "proto".
		if (instance instanceof EmptyMarker3) {
			set = Collections.unmodifiableSet(TransportPayload.supportedEncodings);
		} else {
			set = Collections.singleton(new EncodingName("proto"));
		}
		DeliveryContextBuilder builder = DeliveryContext.create();
		builder.setBackendName("cct");
		final String stringWithEquals = instance.prefix;
		final String string = instance.suffix;
		// extras stay unset unless at least one of the two parts is present
		byte[] bytArr = null;
		if (string != null || stringWithEquals != null) {
			// E.g. prefix "a" and suffix "b" give 1$a\b. A null suffix becomes empty, while a null
			// prefix is printed as "null".
			bytArr = String.format("%s%s%s%s", "1$", stringWithEquals, "\\", string != null ? string : "").getBytes(Charset.forName("UTF-8"));
		}
		builder.secondary = bytArr;
		DeliveryContext deliveryContext = builder.buildSchedule();
		return new EncoderFactory(set, deliveryContext, this);
	}
}
