package ObvoLix.model.bridge;

/** A result for the game, posted on EventBus: UnityGameActivity.event forwards it by its code. */
public class TaggedArgs {
    private final int code;
    private final Object[] args;

    public TaggedArgs(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
