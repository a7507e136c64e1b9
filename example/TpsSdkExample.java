/*
 * Reads a config file and a method number from the first two arguments, initializes client and
 * server with them, seals each later argument on the client, opens it on the server, then closes
 * both.
 */
import com.bytedance.tpssdk.TpsSdkClient;
import com.bytedance.tpssdk.server.TpsSdkServer;
import java.nio.file.*;
import java.util.HexFormat;

/** Args: CONFIG_FILE METHOD MESSAGE... */
public class TpsSdkExample {
  public static void main(String[] args) throws Exception {
    byte[] cfg = Files.readAllBytes(Path.of(args[0]));
    int method = Integer.parseInt(args[1]);
    if (TpsSdkClient.Init(cfg, method) != 0 || TpsSdkServer.Init(cfg, method) != 0) {
      System.out.println("Init failed: client " + TpsSdkClient.GetLastError() + ", server " + TpsSdkServer.GetLastError());
      return;
    }
    System.out.println("versions " + TpsSdkClient.Version() + ", " + TpsSdkServer.Version());
    for (int i = 2; i < args.length; i++) {
      byte[] sealed = TpsSdkClient.Encrypt(args[i].getBytes());
      // Each output line shows the sealed bytes as hex beside the server's decryption of them.
      System.out.println(HexFormat.of().formatHex(sealed) + " " + new String(TpsSdkServer.Decrypt(sealed)));
    }
    TpsSdkClient.Close();
    TpsSdkServer.Close();
  }
}
