// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
    /**
     * A plain location here, unlike Minecraft's registry key.
     */
    public static final ResourceLocation SOUND_EVENT = ResourceLocation.fromNamespaceAndPath("minecraft", "sound_event");

    private Registries() {
    }
}
