// Stand-in for FML's mod loading: each classpath root with META-INF/mods.toml is a mod; its @Mod class is constructed,
// its subscribers registered, then the registry events, key mappings and particle providers follow.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads afresh on each call, replacing the global bus and clearing registries, and posts only
 * registry, key-mapping and particle-provider events, unlike Forge's loader, which loads once and
 * also fires construct, setup and load-complete events.
 */
public class ModLoader {
    public record ModInfo(String modId, Object instance, IEventBus bus) {}

    public static final List<ModInfo> MODS = new ArrayList<>();

    public static void load(Minecraft minecraft) {
        MODS.clear();
        NetworkRegistry.CHANNELS.clear();
        MinecraftForge.EVENT_BUS = new EventBus();
        List<ForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.PARTICLE_TYPES, Registries.f_279569_);
        registries.forEach(ForgeRegistry::clear);
        registerVanilla();
        Language.load("minecraft");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                List<Class<?>> classes = classesBeside(toml, loader);
                // Only the [[mods]] tables name this root's mods; the dependency tables name others.
                for (String table : text.split("(?m)^(?=\\[)")) {
                    // mods.toml is matched by a regular expression rather than parsed as TOML, so
                    // only a double-quoted modId is found.
                    Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(table);
                    if (table.startsWith("[[mods]]") && m.find()) construct(m.group(1), classes);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // RegisterEvent fires only for these four registries, unlike Forge, which posts it for
        // every registry.
        for (ForgeRegistry<?> registry : registries) MODS.forEach(mod -> mod.bus.post(new RegisterEvent(registry)));
        MODS.forEach(mod -> mod.bus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings)));
        MODS.forEach(mod -> mod.bus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_)));
    }

    /**
     * Only four vanilla blocks and items are registered, unlike Minecraft's full set.
     */
    private static void registerVanilla() {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), Blocks.AIR);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("stone"), Blocks.STONE);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("dirt"), Blocks.DIRT);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("bedrock"), Blocks.BEDROCK);
        ForgeRegistries.ITEMS.register(new ResourceLocation("air"), Items.AIR);
        ForgeRegistries.ITEMS.register(new ResourceLocation("stone"), Items.STONE);
        ForgeRegistries.ITEMS.register(new ResourceLocation("dirt"), Items.DIRT);
        ForgeRegistries.ITEMS.register(new ResourceLocation("bedrock"), Items.BEDROCK);
        ParticleTypes.VANILLA.forEach((name, type) -> ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type));
    }

    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
        } else {
            Path root = Path.of(URI.create(toml.toString())).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) { files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/'))); }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("-")) classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
        }
        return classes;
    }

    private static void construct(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
        IEventBus bus = new EventBus();
        new FMLJavaModLoadingContext(bus);
        Language.load(modId);
        Object instance = null;
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) instance = c.getDeclaredConstructor().newInstance();
        }
        if (instance == null) throw new IllegalStateException("No @Mod class for " + modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
        MODS.add(new ModInfo(modId, instance, bus));
    }
}
