package ralrozo.Androiddtabs;

/** Named by the other modules only. */
public class stuurinfo {
}
