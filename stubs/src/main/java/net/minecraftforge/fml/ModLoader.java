// Stand-in for Forge's mod loading: finds the @Mod classes beside META-INF/mods.toml, builds them on their mod bus, subscribes their listeners and posts the loading events, once per JVM.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {
    }

    /**
     * Everything runs at once on the calling thread, whereas Forge spreads loading over staged and
     * partly parallel phases.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        ModList.get().mods.addAll(List.of("minecraft", "forge"));
        List<Class<?>> classes = modClasses();
        try {
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    ModList.get().mods.add(type.getAnnotation(Mod.class).value());
                    type.getConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Subscribes only classes whose value lists CLIENT, so the host always acts as the
            // client side, whereas Forge picks by the running side.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        CreativeModeTabs.TABS.forEach((key, tab) -> modBus.post(new BuildCreativeModeTabContentsEvent(key, tab)));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
    }

    private static List<Class<?>> modClasses() {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the mod beside " + modsToml, e);
        }
        return classes;
    }
}
