// Stands in for the analytics SDK's obfuscated thrift struct base type (org.apache.thrift.TBase); the schemes take aa and ag as ct.
package u.aly;

public interface ct {
}
