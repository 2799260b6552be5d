// Stand-in for Minecraft's SoundManager: resolves the event through sounds.json and prints the file to play.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        ResourceLocation id = sound.sound().location();
        JsonObject sounds = Minecraft.readJson("assets/" + id.namespace() + "/sounds.json");
        JsonObject event = sounds == null ? null : sounds.getAsJsonObject(id.path());
        if (event == null) {
            System.out.println("sound " + id + ": unknown sound event");
            return;
        }
        // Reads only the first entry and only as a plain string, whereas Minecraft picks a
        // weighted entry and also accepts objects with a name.
        String[] name = event.getAsJsonArray("sounds").get(0).getAsString().split(":", 2);
        String file = "assets/" + name[0] + "/sounds/" + name[1] + ".ogg";
        boolean found = Minecraft.class.getClassLoader().getResource(file) != null;
        System.out.println("sound " + id + (found ? " -> " : ": missing file ") + file);
    }
}
