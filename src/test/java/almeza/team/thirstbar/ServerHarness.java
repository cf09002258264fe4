package almeza.team.thirstbar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_17_R1.CraftServer;

/**
 * Starts the plugin on the stand-in server the way the server loads it, and runs console lines.
 * The plugin keeps its state in static fields, so each test class (own JVM) starts one server.
 */
public class ServerHarness
{
    public static Path dataFolder;
    private static CraftServer server;
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes the files given as name, content pairs into the data folder, then starts. */
    public static String start(Path serverFolder, String... files)
    {
        // The update site answers 2.0.0 through this handler: no test reaches the internet.
        URL.setURLStreamHandlerFactory(protocol -> new URLStreamHandler()
        {
            @Override
            protected URLConnection openConnection(URL url)
            {
                return new URLConnection(url)
                {
                    @Override
                    public void connect()
                    {
                    }

                    @Override
                    public InputStream getInputStream()
                    {
                        return new ByteArrayInputStream("2.0.0".getBytes());
                    }
                };
            }
        });
        dataFolder = serverFolder.resolve("plugins/ThirstBar");
        for (int i = 0; i < files.length; i += 2)
            write(files[i], files[i + 1]);
        server = new CraftServer(serverFolder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server.start();
        return out.toString(StandardCharsets.UTF_8);
    }

    public static void write(String file, String content)
    {
        try
        {
            Files.createDirectories(dataFolder);
            Files.writeString(dataFolder.resolve(file), content);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the console lines and returns what they printed. */
    public static String run(String... lines)
    {
        int from = out.toString(StandardCharsets.UTF_8).length();
        for (String line : lines)
            server.console(line);
        return out.toString(StandardCharsets.UTF_8).substring(from);
    }

    /** All that was printed since the start. */
    public static String log()
    {
        return out.toString(StandardCharsets.UTF_8);
    }

    public static CraftServer server()
    {
        return server;
    }
}
