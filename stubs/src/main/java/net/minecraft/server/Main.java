// Stand-in for the game's dedicated-server start, loading this mod: java net.minecraft.server.Main [pack folder ...]
// [--player NAME ...]. It loads the mod and the packs, logs the players in (one named Dev by default), prints where
// each stands, then runs each line of standard input as a console command and prints its feedback.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import zalvabex.ZalvaBex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Main {
    public static void main(String[] args) throws Exception {
        List<Path> packs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--player")) names.add(args[++i]);
            else packs.add(Path.of(args[i]));
        }
        if (names.isEmpty()) names.add("Dev");

        ModLoader.load(Dist.DEDICATED_SERVER, ZalvaBex.class);
        MinecraftServer server = new MinecraftServer(packs);
        for (String name : names) {
            Vec3 pos = server.login(name, null).m_20182_();
            System.out.printf("%s logged in at %.1f %.1f %.1f%n", name, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
        }
        CommandSourceStack console = new CommandSourceStack(server, System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.runCommand(console, line);
            server.tick();
        }
    }
}
