// Stands in for the analytics SDK's obfuscated thrift exception (org.apache.thrift.TException).
package u.aly;

public class cx extends Exception {

    public cx(String message) {
        super(message);
    }

    /** Carries a failure of the libthrift protocol that ds hands each call on to. */
    public cx(Throwable cause) {
        super(cause);
    }
}
