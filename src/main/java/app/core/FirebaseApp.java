/*
 * Per-process Firebase app object. The constructor reads registrar class names from the manifest
 * metadata of ComponentDiscoveryService. It then builds a ComponentRegistry from those names, the
 * built-in common and executor registrars, and the context, app and options as ready-made
 * components. It also wires lazy storage for data-collection settings. The static initializeApp,
 * getInstance and getOrInitializeDefault keep apps in the shared instances map under
 * instancesLock, and these statics only ever store the name [DEFAULT]. initializeIfUnlocked
 * follows construction, and most public methods start with checkNotDeleted.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.provider.FirebaseInitProvider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseApp {
    public static final Object instancesLock = new Object();
    /**
     * Apps keyed by name; each access made in this class holds instancesLock.
     */
    public static final ArrayMap2 instances = new ArrayMap2(0);
    /**
     * Lazily built, so the data-collection settings object is only created on its first get, as in
     * setDataCollectionDefaultEnabled.
     */
    public final LazySupplier configStorage;
    public final AtomicBoolean automaticallyInitialized;
    public final AtomicBoolean deleted;
    public final ComponentRegistry componentRuntime;
    public final Supplier2 initializer;
    public final Context applicationContext;
    /**
     * The constructor adds a ListenerEntry for this app; the copy-on-write list lets others
     * iterate while listeners are added.
     */
    public final CopyOnWriteArrayList backgroundStateListeners;
    public final CopyOnWriteArrayList lifecycleCallbacks;
    public final String name;
    public final FirebaseOptions options;

    public FirebaseApp(Context context, FirebaseOptions firebaseOptions, String str) {
        this.automaticallyInitialized = new AtomicBoolean(false);
        this.deleted = new AtomicBoolean();
        this.backgroundStateListeners = new CopyOnWriteArrayList();
        this.lifecycleCallbacks = new CopyOnWriteArrayList();
        this.applicationContext = context;
        // An empty or null name is rejected before any registry is built.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        this.name = str;
        this.options = firebaseOptions;
        // Read up front but only registered as a component further down, under the unlock and
        // still-initializing check.
        StartupTimestamp startupTime = FirebaseInitProvider.startupTime;
        Trace.beginSection("Firebase");
        Trace.beginSection("ComponentDiscovery");
        ArrayList registrarProviders = new ArrayList();
        BaseBundle metadata;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
                metadata = null;
            } else {
                // Flag 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                // would not be filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                        ComponentDiscoveryService.class), 128);
                if (serviceInfo != null) {
                    metadata = serviceInfo.metaData;
                } else {
                    Log.w("ComponentDiscovery", String.valueOf(ComponentDiscoveryService.class) + " has no service info.");
                    metadata = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
            metadata = null;
        }
        // Registrar class names come from the metadata keys of the discovery service.
        List registrarNames;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            registrarNames = new ArrayList();
            for (String key : metadata.keySet()) {
                // An entry counts only if its value is the ComponentRegistrar marker and its key
                // has the components: prefix. substring(31) strips that 31-character prefix, so
                // com.google.firebase.components:a.b.MyRegistrar yields a.b.MyRegistrar.
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    registrarNames.add(key.substring(31));
                }
            }
        }
        for (String registrarName : (List<String>) registrarNames) {
            // Discovered registrars are wrapped by class name with code 0, while the two built-ins
            // below are wrapped as instances with code 1.
            registrarProviders.add(new RegistrarProvider(0, registrarName));
        }
        Trace.endSection();
        Trace.beginSection("Runtime");
        MainExecutor executor = MainExecutor.INSTANCE;
        ArrayList registrars = new ArrayList();
        ArrayList additionalComponents = new ArrayList();
        // Discovered registrars are listed before the common and executor registrars.
        registrars.addAll(registrarProviders);
        registrars.add(new RegistrarProvider(1, new FirebaseCommonRegistrar()));
        registrars.add(new RegistrarProvider(1, new ExecutorsRegistrar()));
        // Context, this app and the options are registered directly as components under their own
        // classes.
        additionalComponents.add(ComponentDefinition.create(context, Context.class));
        additionalComponents.add(ComponentDefinition.create(this, app.core.FirebaseApp.class));
        additionalComponents.add(ComponentDefinition.create(firebaseOptions, FirebaseOptions.class));
        ComponentRegistrarProcessor processor = new LunarCalendar(4, null);
        // Below API 24 the user-unlock check is skipped; otherwise StartupTimestamp is offered
        // only when the user is unlocked and FirebaseInitProvider still reports it is
        // initializing.
        if ((Build.VERSION.SDK_INT < 24 || AndroidCompat.isUserUnlocked(context))
                && FirebaseInitProvider.currentlyInitializing.get()) {
            additionalComponents.add(ComponentDefinition.create(startupTime, StartupTimestamp.class));
        }
        this.componentRuntime = new ComponentRegistry(registrars, additionalComponents, processor);
        Trace.endSection();
        this.configStorage = new LazySupplier(new ProviderFactory(this, 0, context));
        // Holds a provider, not the checker itself; getInstance and initializeIfUnlocked call get
        // on it each time before notifying connectivity.
        this.initializer = this.componentRuntime.getProvider(NetworkStateChecker.class);
        ListenerEntry listener = new ListenerEntry(this);
        this.checkNotDeleted();
        if (this.automaticallyInitialized.get()) {
            AppLifecycleObserver.INSTANCE.inBackground.get();
        }
        this.backgroundStateListeners.add(listener);
        Trace.endSection();
    }

    public static app.core.FirebaseApp getInstance() {
        synchronized (instancesLock) {
            // Throws if initializeApp has not stored a default app; otherwise every lookup
            // notifies connectivity before returning.
            app.core.FirebaseApp firebaseApp = (app.core.FirebaseApp) instances.get("[DEFAULT]");
            if (firebaseApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process " + android.app.Application.getProcessName()
                        + ". Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            ((NetworkStateChecker) firebaseApp.initializer.get()).notifyConnectivity();
            return firebaseApp;
        }
    }

    public static app.core.FirebaseApp initializeApp(Context context, FirebaseOptions firebaseOptions) {
        app.core.FirebaseApp firebaseApp;
        // Runs before the lock and before the duplicate check, so it still runs when this call
        // goes on to throw.
        LifecycleTracker.init(context);
        // The stored app holds the application context rather than the caller's context whenever
        // one is available.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (instancesLock) {
            ArrayMap2 arrayMap2 = instances;
            // A second call throws instead of replacing the existing default app.
            if (!arrayMap2.containsKey("[DEFAULT]")) {
                ArgumentChecks.checkNotNull(context, "Application context cannot be null.");
                firebaseApp = new app.core.FirebaseApp(context, firebaseOptions, "[DEFAULT]");
                arrayMap2.put("[DEFAULT]", firebaseApp);
            } else {
                throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
            }
        }
        // Runs outside the lock, after the app is already visible in instances.
        firebaseApp.initializeIfUnlocked();
        return firebaseApp;
    }

    public static app.core.FirebaseApp getOrInitializeDefault(Context context) {
        synchronized (instancesLock) {
            // initializeApp takes instancesLock again while this method holds it; Java monitors
            // are reentrant, so this does not deadlock.
            if (instances.containsKey("[DEFAULT]")) {
                return getInstance();
            }
            FirebaseOptions firebaseOptions = FirebaseOptions.fromResources(context);
            // Returns null instead of throwing when resources have no default options.
            if (firebaseOptions == null) {
                Log.w("FirebaseApp", "Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
                return null;
            }
            return initializeApp(context, firebaseOptions);
        }
    }

    public final void initializeIfUnlocked() {
        boolean unlocked;
        // Before API 24 there is no locked state, so the user counts as unlocked.
        if (Build.VERSION.SDK_INT >= 24) {
            unlocked = AndroidCompat.isUserUnlocked(this.applicationContext);
        } else {
            unlocked = true;
        }
        if (unlocked) {
            this.checkNotDeleted();
            Log.i("FirebaseApp", "Device unlocked: initializing all Firebase APIs for app " + this.name);
            ComponentRegistry runtime = this.componentRuntime;
            this.checkNotDeleted();
            boolean isDefault = "[DEFAULT]".equals(this.name);
            AtomicReference initState = runtime.eagerInitState;
            Boolean isDefaultValue = isDefault;
            // Only the first caller that sets the state initializes the components.
            do {
                // If another thread stored a value first, compareAndSet fails and the loop ends
                // because the state is no longer null, so this method initializes the components
                // at most once per registry.
                if (initState.compareAndSet(null, isDefaultValue)) {
                    HashMap components;
                    synchronized (runtime) {
                        // The component map is copied under the runtime's lock and initialized
                        // outside it, so initialization does not hold that lock.
                        components = new HashMap(runtime.components);
                    }
                    runtime.initializeComponents(components, isDefault);
                    break;
                }
            } while (initState.get() == null);
            ((NetworkStateChecker) this.initializer.get()).notifyConnectivity();
            return;
        }
        this.checkNotDeleted();
        Log.i("FirebaseApp", "Device in Direct Boot Mode: postponing initialization of Firebase APIs for app " + this.name);
        Context context = this.applicationContext;
        AtomicReference receiverRef = ShutdownReceiver.pendingRef;
        // The shared pendingRef allows one pending unlock receiver per process; a thread that
        // loses the compareAndSet race returns without registering its own receiver.
        if (receiverRef.get() == null) {
            ShutdownReceiver receiver = new ShutdownReceiver(context);
            do {
                if (receiverRef.compareAndSet(null, receiver)) {
                    context.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
                    return;
                }
            } while (receiverRef.get() == null);
        }
    }

    public final String getPersistenceKey() {
        StringBuilder sb = new StringBuilder();
        this.checkNotDeleted();
        // Builds the key as Base64 of the name, a plus sign, then Base64 of options.value, both in
        // the platform default charset. Flag 11 is URL_SAFE, NO_WRAP and NO_PADDING (8 + 2 + 1).
        byte[] nameBytes = this.name.getBytes(Charset.defaultCharset());
        sb.append(nameBytes == null ? null : Base64.encodeToString(nameBytes, 11));
        sb.append("+");
        this.checkNotDeleted();
        byte[] optionsBytes = this.options.value.getBytes(Charset.defaultCharset());
        sb.append(optionsBytes != null ? Base64.encodeToString(optionsBytes, 11) : null);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof app.core.FirebaseApp)) {
            return false;
        }
        app.core.FirebaseApp other = (app.core.FirebaseApp) obj;
        // Only the other app is checked for deletion. Equality, like hashCode, rests on the name
        // alone, so two apps with the same name are equal whatever their options.
        other.checkNotDeleted();
        return this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    public final Object get(Class classToken) {
        this.checkNotDeleted();
        // Looks the component up in the registry by class, after the deletion check.
        return this.componentRuntime.getComponent(classToken);
    }

    public final void checkNotDeleted() {
        if (this.deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    @Override
    public final String toString() {
        FileStore h2 = new FileStore(this);
        h2.addEntry(this.name, "name");
        h2.addEntry(this.options, "options");
        return h2.toString();
    }

    public final void setDataCollectionDefaultEnabled() {
        // With bool fixed to FALSE, the call writes false under
        // firebase_data_collection_default_enabled and applies false to the settings object.
        Boolean bool = Boolean.FALSE;
        this.checkNotDeleted();
        DataCollectionSettings storage = (DataCollectionSettings) this.configStorage.get();
        // Locking the settings object keeps the preference write and the in-memory flag update
        // together for other callers that lock the same object.
        synchronized (storage) {
            boolean dataCollectionDefaultEnabled;
            if (bool == null) {
                storage.preferences.edit().remove("firebase_data_collection_default_enabled").apply();
                dataCollectionDefaultEnabled = storage.isEnabledByManifest();
            } else {
                dataCollectionDefaultEnabled = Boolean.TRUE.equals(bool);
                storage.preferences.edit().putBoolean("firebase_data_collection_default_enabled", dataCollectionDefaultEnabled).apply();
            }
            storage.setDataCollectionEnabled(dataCollectionDefaultEnabled);
        }
    }
}
