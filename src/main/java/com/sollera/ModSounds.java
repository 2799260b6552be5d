/*
 * Registers one sound event, siren, in the sollera namespace through a deferred register, so SIREN
 * resolves to a real SoundEvent only after that register has been processed.
 */
package com.sollera;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Deferred registry for the mod's sound events.
 */
public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "sollera");

    /**
     * Variable-range event: how far the sound carries scales with playback volume. The id built
     * here must match the registered name "siren".
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SIREN =
            SOUNDS.register("siren", () ->
                    SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("sollera", "siren")));

    private ModSounds() {
    }
}
