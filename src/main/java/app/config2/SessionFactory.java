package app.config2;

import i.u.oo.f_2;
import kotlin.jvm.functions.Function0;

public final class SessionFactory extends f_2 implements Function0 {
  public static final SessionFactory INSTANCE = new SessionFactory();

  @Override
  public Object invoke() {
    // Every factory casts this result to ConfigReader, so ConfigLoader must be one.
    return new ConfigLoader();
  }

  public SessionFactory() {
    super(0);
  }
}
