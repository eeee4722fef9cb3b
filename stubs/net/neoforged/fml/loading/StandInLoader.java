// NeoForge stand-in, not its code: it runs the real Mixin and starts the @Mod class.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class StandInLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader LOADER = StandInLoader.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    // Runs before any mixin target loads.
    public static ModContainer load(Path gameDir, net.neoforged.api.distmarker.Dist dist) throws Exception {
        URL modsToml = LOADER.getResource("META-INF/neoforge.mods.toml");
        UnmodifiableConfig mods = new com.electronwill.nightconfig.toml.TomlParser().parse(modsToml);
        if (transformer == null) {
            org.spongepowered.asm.launch.MixinBootstrap.init();
            for (UnmodifiableConfig mixins : mods.<List<UnmodifiableConfig>>get("mixins")) Mixins.addConfiguration(mixins.get("config"));
            java.lang.reflect.Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            net.bytebuddy.agent.ByteBuddyAgent.install().addTransformer(new java.lang.instrument.ClassFileTransformer() {
                public byte[] transform(ClassLoader loader, String name, Class<?> old, java.security.ProtectionDomain domain, byte[] bytes) {
                    // Game classes only: Mixin's own would re-enter it.
                    return name != null && name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
                }
            });
        }

        FMLEnvironment.dist = dist;
        // Only the first mods entry becomes a container; FML loads every mod the file lists.
        String modId = mods.<List<UnmodifiableConfig>>get("mods").get(0).get("modId");
        ModContainer container = new ModContainer(modId);
        Path classes = Path.of(modsToml.toURI()).resolve("../..").normalize();
        for (Path file : (Iterable<Path>) Files.walk(classes)::iterator) {
            if (file.toString().endsWith(".class")) {
                Class<?> modClass = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'), false, LOADER);
                Mod mod = modClass.getAnnotation(Mod.class);
                // Only an (IEventBus, ModContainer) constructor works here; FML also accepts other
                // parameter lists.
                if (mod != null && mod.value().equals(modId)) modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(new IEventBus(), container);
            }
        }
        container.loadConfigs(gameDir);
        return container;
    }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    public String getName() { return "StandInLoader"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(this.getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return this.findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return this.findClass(name, init); }
    public ClassNode getClassNode(String name) throws IOException { return this.getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return this.getClassNode(name, transform, 0); }

    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new org.objectweb.asm.ClassReader(in).accept(node, readerFlags);
        }
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return this.getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }

    private record Key(String name) implements IPropertyKey {}
}
