package app.data.core.data;

import com.razerdp.annotations.modules.ServiceImpl;

import com.xiaomi.onetrack.util.Logger2;

@ServiceImpl
public class Placeholder implements Logger2 {
}
