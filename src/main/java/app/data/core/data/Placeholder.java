package app.data.core.data;

import com.razerdp.annotations.modules.ServiceImpl;

import app.data.base.common.model.core.Logger2;

@ServiceImpl
public class Placeholder implements Logger2 {
}
