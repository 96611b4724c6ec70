package com.beldevia.fp1;

import com.beldevia.fp1.client.ModKeybinds;
import com.beldevia.fp1.client.SpearModeScreen;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fp1")
public class ModEvents {

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == ModItems.SPEAR_OF_CREATION.get()) {
            // With a block item in the offhand, this returns without cancelling, so the normal
            // left-click handling runs.
            if (player.m_21206_().m_41720_() instanceof BlockItem) {
                return;
            }

            // Only the server removes the block, but the cancel below applies on both sides.
            if (!event.getLevel().f_46443_) {
                BlockState state = event.getLevel().m_8055_(event.getPos());
                if (!state.m_60795_()) {
                    // Instant Break & Drop
                    ItemStack drop = new ItemStack(state.m_60734_());
                    event.getLevel().m_7967_(new ItemEntity(event.getLevel(),
                            event.getPos().m_123341_() + 0.5, event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5, drop));
                    // Hapus block secara manual
                    event.getLevel().m_46961_(event.getPos(), false);
                }
            }
            // Batalkan penanganan bawaan
            event.setCanceled(true);
        }
    }

    // --- SISTEM ANTI DAMAGE (IMMORTAL MODE) ---
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            boolean holdingSpear = player.m_21205_().m_41720_() == ModItems.SPEAR_OF_CREATION.get() ||
                    player.m_21206_().m_41720_() == ModItems.SPEAR_OF_CREATION.get();

            // The spear protects from either hand. Damage gets through only while KilledBySpear is
            // present.
            if (holdingSpear && !player.m_19880_().contains("KilledBySpear")) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            Player player = event.player;
            // Only the main hand counts here, unlike onLivingAttack, so an offhand spear protects
            // without granting flight.
            boolean holdingSpear = player.m_21205_().m_41720_() == ModItems.SPEAR_OF_CREATION.get();

            if (!player.m_7500_() && !player.m_5833_()) {
                if (holdingSpear) {
                    if (!player.m_150110_().f_35936_) {
                        player.m_150110_().f_35936_ = true;
                        // This re-sends abilities after the change. It runs only when the value
                        // actually flips, not every tick.
                        player.m_6885_();
                    }

                    // KilledBySpear lasts only while sneaking. Once it is cleared, the check below
                    // heals the player in the same tick.
                    if (!player.m_6047_() && player.m_19880_().contains("KilledBySpear")) {
                        player.m_20137_("KilledBySpear");
                    }

                    if (!player.m_19880_().contains("KilledBySpear")) {
                        if (player.m_21223_() < player.m_21233_()) player.m_21153_(player.m_21233_());
                        // Food is pinned at 20 every tick while the spear is held.
                        player.m_36324_().m_38705_(20);
                    }
                } else {
                    if (player.m_150110_().f_35936_ && !player.m_20310_(2)) {
                        player.m_150110_().f_35936_ = false;
                        player.m_150110_().f_35935_ = false;
                        player.m_6885_();
                    }
                }
            }
        }
    }

    // Not subscribed: consuming the click here kept ModInputEvents.onClientTick, which also shows
    // the hint without the spear, from ever seeing the key. OnlyIn keeps its client classes off a
    // dedicated server, where this class is registered too.
    @OnlyIn(Dist.CLIENT)
    public static void onKeyInput(InputEvent.Key event) {
        if (ModKeybinds.OPEN_SPEAR_GUI.m_90859_()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null && player.m_21205_().m_41720_() == ModItems.SPEAR_OF_CREATION.get()) {
                Minecraft.m_91087_().m_91152_(new SpearModeScreen());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.m_19880_().contains("KilledBySpear")) {
                // Entries are removed through the iterator so the drop list can shrink while it is
                // walked. The death has already emptied the inventory, so the spear goes back into
                // the dead player's main hand, where onPlayerRespawn looks for it.
                Iterator<ItemEntity> iterator = event.getDrops().iterator();
                while (iterator.hasNext()) {
                    ItemEntity drop = iterator.next();
                    if (drop.m_32055_().m_41720_() == ModItems.SPEAR_OF_CREATION.get()) {
                        player.m_21008_(InteractionHand.MAIN_HAND, drop.m_32055_());
                        iterator.remove();
                    }
                }
            }
        }
    }

    // --- SISTEM RESURRECTION ---
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getEntity();

            // The tag is cleared on the new player so damage immunity works again after respawn.
            // The original is still read below.
            newPlayer.m_20137_("KilledBySpear");

            if (original.m_19880_().contains("KilledBySpear")) {
                ItemStack oldMain = original.m_21205_();

                // A kept inventory has already been copied to the new player, spear included.
                if (oldMain.m_41720_() == ModItems.SPEAR_OF_CREATION.get() && !newPlayer.m_150109_().m_36063_(oldMain)) {
                    // onPlayerDrops took the spear out of the drops and put it back in the dead
                    // player's main hand, so it comes back here. The copy keeps the new player from
                    // sharing the dead player's stack.
                    ItemStack newSpear = oldMain.m_41777_(); // Kloning lengkap dengan NBT
                    newPlayer.m_150109_().m_36054_(newSpear); // Masukkan langsung ke tas
                }
            }
        }
    }
}
