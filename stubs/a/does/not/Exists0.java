// Stand-in for the packer's marker class a.does.not.Exists0: inert, only ever named in
// branches that never run (SDK_INT <= 0).
package a.does.not;

public class Exists0 {
}
