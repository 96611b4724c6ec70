// Stand-in for the game's main: loads the mods, starts the integrated server with one player and the client,
// then runs one console command a line from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    public final MinecraftServer server;
    public final Minecraft minecraft;
    private final PrintStream out;

    public Main(PrintStream out) {
        this.out = out;
        Entity.nextId = 1;
        server = new MinecraftServer(out::println);
        minecraft = new Minecraft(server, out);
        ModLoader.load(minecraft);
        server.addPlayer("Player", 0.5, 0, 0.5);
        minecraft.syncPlayer();
    }

    /**
     * Reads console commands from standard input instead of parsing the launch options as
     * Minecraft's main does; args is ignored.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main(System.out);
        game.printLoad();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            game.exec(line.trim());
        }
    }

    public ServerPlayer player() { return minecraft.serverPlayer(); }
    public ServerLevel level() { return server.overworld; }

    public void printLoad() {
        ModLoader.MODS.forEach(m -> out.println("mod " + m.modId() + ": " + m.instance().getClass().getName()));
        out.println("blocks: " + keys(ForgeRegistries.BLOCKS));
        out.println("items: " + keys(ForgeRegistries.ITEMS));
        out.println("particle types: " + keys(ForgeRegistries.PARTICLE_TYPES));
        out.println("creative tabs: " + keys(Registries.f_279569_));
        minecraft.keyMappings.forEach(k -> out.println("key mapping " + k.m_90860_() + " (" + k.m_90858_() + ") key " + (char) k.key()));
        minecraft.f_91061_.providers.keySet().forEach(t -> out.println("particle provider " + ForgeRegistries.PARTICLE_TYPES.getKey(t)));
        NetworkRegistry.CHANNELS.forEach((name, c) -> out.println("channel " + name + ": " + c.messages.keySet().stream().map(Class::getSimpleName).toList()));
    }

    private static <T> List<ResourceLocation> keys(IForgeRegistry<T> registry) { return registry.getValues().stream().map(registry::getKey).toList(); }

    private Player[] sides() { return new Player[] { minecraft.f_91074_, player() }; }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            minecraft.tick();
        }
    }

    public void exec(String line) {
        String[] a = line.split("\\s+");
        try {
            run(a);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("error: " + e.getMessage());
        }
        minecraft.syncPlayer();
    }

    private void run(String[] a) {
        ServerPlayer p = player();
        switch (a[0]) {
            case "/give" -> give(p, a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "swap" -> {
                ItemStack main = p.m_21205_();
                p.m_21008_(InteractionHand.MAIN_HAND, p.m_21206_());
                p.m_21008_(InteractionHand.OFF_HAND, main);
            }
            case "/tp" -> {
                // Only plain numbers are read; the vanilla command also takes ~ and ^ relative
                // coordinates.
                p.setPos(d(a[1]), d(a[2]), d(a[3]));
                if (a.length > 5) { p.yRot = (float) d(a[4]); p.xRot = (float) d(a[5]); }
            }
            case "/fill" -> fill(pos(a, 1), pos(a, 4), lookup(ForgeRegistries.BLOCKS, a[7]));
            case "/summon" -> summon(a[1], d(a[2]), d(a[3]), d(a[4]));
            case "/particle" -> {
                minecraft.f_91073_.m_7106_((ParticleOptions) lookup(ForgeRegistries.PARTICLE_TYPES, a[1]), d(a[2]), d(a[3]), d(a[4]), 0, 0, 0);
                out.println("particle " + minecraft.f_91061_.particles.get(minecraft.f_91061_.particles.size() - 1).describe());
            }
            case "sneak" -> p.crouching = a[1].equals("on");
            case "use" -> use(Integer.parseInt(a[1]));
            case "release" -> { minecraft.f_91074_.m_21253_(); p.m_21253_(); }
            case "hit" -> hit(pos(a, 1));
            case "attack" -> {
                Entity target = entity(a[1]);
                target.m_6469_(p.m_269291_().m_269075_(p), 1 + p.m_21205_().m_41720_().getAttackDamage());
                out.println(target.describe());
            }
            case "/damage" -> {
                Entity target = entity(a[1]);
                target.m_6469_(level().m_269111_().m_269341_(), (float) d(a[2]));
                out.println(target.describe());
            }
            case "key" -> {
                if (a[1].length() != 1) throw new IllegalArgumentException("Unknown key " + a[1]);
                minecraft.pressKey(Character.toUpperCase(a[1].charAt(0)));
            }
            case "click" -> out.println(minecraft.click(Integer.parseInt(a[1]), Integer.parseInt(a[2])) ? "clicked" : "nothing there");
            case "tick" -> tick(Integer.parseInt(a[1]));
            case "respawn" -> { server.respawn(p); out.println("respawned as #" + player().id); }
            case "show" -> show(p);
            case "frame" -> minecraft.frame().forEach(out::println);
            case "tabs" -> tabs();
            default -> throw new IllegalArgumentException("Unknown command " + a[0]);
        }
    }

    private static double d(String s) { return Double.parseDouble(s); }
    private static BlockPos pos(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

    private static <T> T lookup(IForgeRegistry<T> registry, String name) {
        T value = registry.getValue(new ResourceLocation(name));
        if (value == null) throw new IllegalArgumentException("Unknown name " + name);
        return value;
    }

    private Entity entity(String id) {
        return level().entities.stream().filter(e -> e.id == Integer.parseInt(id) && !e.isRemoved()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity #" + id));
    }

    private void give(ServerPlayer p, String name, int count) {
        Item item = lookup(ForgeRegistries.ITEMS, name);
        for (int left = count; left > 0; ) {
            ItemStack stack = new ItemStack(item, Math.min(left, item.getMaxStackSize()));
            left -= stack.m_41613_();
            if (!p.m_150109_().m_36054_(stack)) p.m_36176_(stack, false);
        }
        out.println("Gave " + count + " " + new ItemStack(item).name() + " to " + p.name);
    }

    /**
     * No volume limit is checked, unlike the vanilla /fill command, which refuses a region of more
     * than 32768 blocks.
     */
    private void fill(BlockPos from, BlockPos to, Block block) {
        int n = 0;
        for (int x = Math.min(from.x(), to.x()); x <= Math.max(from.x(), to.x()); x++)
            for (int y = Math.min(from.y(), to.y()); y <= Math.max(from.y(), to.y()); y++)
                for (int z = Math.min(from.z(), to.z()); z <= Math.max(from.z(), to.z()); z++, n++) level().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
        out.println("Filled " + n + " blocks with " + block);
    }

    private void summon(String kind, double x, double y, double z) {
        Entity e;
        if (kind.equals("player")) {
            e = server.addPlayer("Player" + (server.m_6846_().m_11314_().size() + 1), x, y, z);
        } else if (kind.equals("zombie")) {
            e = new LivingEntity(EntityType.ZOMBIE, level());
            e.setPos(x, y, z);
            level().m_7967_(e);
        } else {
            throw new IllegalArgumentException("Unknown entity " + kind);
        }
        out.println("Summoned " + e.describe());
    }

    private void use(int ticks) {
        for (Player side : sides()) {
            if (!side.m_6117_()) side.m_21205_().m_41720_().m_7203_(side.m_9236_(), side, InteractionHand.MAIN_HAND);
        }
        tick(ticks);
    }

    private void hit(BlockPos pos) {
        boolean cancelled = false;
        for (Player side : sides()) {
            cancelled |= MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(side, pos));
        }
        if (cancelled) { out.println("left click cancelled"); return; }
        ServerPlayer p = player();
        BlockState state = level().m_8055_(pos);
        float hardness = state.m_60800_(level(), pos);
        if (state.m_60795_() || hardness < 0) { out.println("cannot mine " + state); return; }
        ItemStack tool = p.m_21205_();
        boolean canHarvest = !state.m_60834_() || tool.m_41720_().m_8096_(state);
        // Speed here is the held item's destroy speed alone; Minecraft's player dig speed also
        // counts Efficiency, Haste, Mining Fatigue, water and being off the ground. For example,
        // speed 1 on hardness 1.5 without the right tool gives 1 / 1.5 / 100, so 150 ticks.
        float progress = tool.m_41720_().m_8102_(tool, state) / hardness / (canHarvest ? 30 : 100);
        int ticks = progress >= 1 ? 1 : (int) Math.ceil(1 / progress);
        tick(ticks);
        if (tool.m_41720_().onBlockStartBreak(tool, pos, p)) { out.println("onBlockStartBreak took the break after " + ticks + " ticks"); return; }
        level().m_46961_(pos, canHarvest);
        out.println("mined " + state + " in " + ticks + " ticks" + (canHarvest ? " with drops" : " without drops"));
    }

    private void show(ServerPlayer p) {
        out.printf("%s food %d may fly %s tags %s%s%n", p.describe(), p.m_36324_().m_38702_(), p.m_150110_().f_35936_, p.m_19880_(), p.dead ? " dead" : "");
        out.println(" main hand: " + p.m_21205_() + ", off hand: " + p.m_21206_());
        ItemStack[] items = p.m_150109_().f_35974_;
        for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) out.println(" slot " + i + ": " + items[i]);
        for (Entity e : level().entities) if (e != p && !e.isRemoved()) out.println(" " + e.describe());
        Map<String, Integer> counts = new TreeMap<>();
        level().blocks.values().forEach(s -> counts.merge(s.toString(), 1, Integer::sum));
        out.println("blocks: " + counts);
        var particles = minecraft.f_91061_.particles;
        if (particles.size() <= 10) particles.forEach(pt -> out.println(" particle " + pt.describe()));
        else {
            Map<String, Integer> byType = new TreeMap<>();
            particles.forEach(pt -> byType.merge(pt.typeId, 1, Integer::sum));
            out.println("particles: " + byType);
        }
        if (minecraft.f_91080_ != null) out.println("screen: " + minecraft.f_91080_.m_96636_());
    }

    private void tabs() {
        for (CreativeModeTab tab : Registries.f_279569_.getValues()) {
            out.println("tab " + Registries.f_279569_.getKey(tab) + " \"" + tab.m_40786_() + "\" icon " + tab.m_40787_().name());
            tab.m_260957_().forEach(s -> out.println("  " + s.name()));
        }
    }
}
