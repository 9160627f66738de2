/*
 * Lets code build class_4267.class_4270 entries by calling their constructor, which
 * @Invoker("<init>") targets. Mixin replaces the throwing body.
 */
package com.example.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_4267.class_4270.class)
public interface OnlineServerEntryInvoker {
    @Invoker("<init>")
    static class_4267.class_4270 create(class_4267 list, class_500 screen, class_642 serverData) {
        throw new UnsupportedOperationException();
    }
}
