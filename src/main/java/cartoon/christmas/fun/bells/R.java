package cartoon.christmas.fun.bells;

public final class R {
}
