// Stand-in for Minecraft's client launcher: players as arguments (NAME=2 for level 2), then lines from stdin.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        run(System.in, args);
    }

    public static void run(InputStream input, String... players) throws Exception {
        NeoForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        Minecraft minecraft = new Minecraft();
        loadMods(modBus);
        // Only these two mod-bus events are posted, where NeoForge fires many more, such as
        // FMLCommonSetupEvent and FMLClientSetupEvent.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());

        MinecraftServer server = new MinecraftServer();
        for (String player : players) {
            String[] nameAndLevel = player.split("=", 2);
            int level = nameAndLevel.length > 1 ? Integer.parseInt(nameAndLevel[1]) : 0;
            server.getPlayerList().getPlayers().add(new ServerPlayer(server, new GameProfile(nameAndLevel[0]), level));
        }
        ServerPlayer local = server.getPlayerList().getPlayers().get(0);
        minecraft.player = local;
        minecraft.level = new ClientLevel();
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));

        BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                try {
                    commands.execute(line.substring(1).trim(), new CommandSourceStack(local));
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            } else if (words[0].equals("click") && minecraft.screen != null) {
                minecraft.screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
            } else if (words[0].equals("type") && minecraft.screen != null) {
                line.replaceFirst("^\\s*type ?", "").chars().forEach(c -> minecraft.screen.charTyped((char) c, 0));
            } else if (words[0].equals("render")) {
                GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                int mx = words.length > 2 ? Integer.parseInt(words[1]) : -1;
                int my = words.length > 2 ? Integer.parseInt(words[2]) : -1;
                if (minecraft.screen != null) {
                    minecraft.screen.render(graphics, mx, my, 0);
                } else {
                    // RenderGuiEvent.Post goes out only when no screen is open, whereas Minecraft
                    // posts it each frame with the HUD, also while a screen is open.
                    NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
                }
                graphics.frame().forEach(System.out::println);
                System.out.println("frame: " + graphics.frame().size() + " draws");
            } else if (!line.isBlank()) {
                System.out.println("ignored: no screen is open, or the line is not /command, click, type or render");
            }
        }
    }

    private static void loadMods(IEventBus modBus) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        // Mods are found by reading neoforge.mods.toml and scanning class files, not through
        // NeoForge's mod loader.
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Matcher modId;
            try (InputStream in = toml.openStream()) {
                modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (!modId.find()) {
                continue;
            }
            Language.load(modId.group(1));
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) {
                        type.getConstructor(IEventBus.class).newInstance(modBus);
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId.group(1)) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
    }
}
