/*
 * Adapts an AE2 progress provider for the bar widget base class, which receives the wrapped
 * provider along with the blitter, layout direction and optional title.
 */
package dev.jalvatec.ae.client.screen.widget;

import appeng.client.gui.style.Blitter;
import appeng.menu.interfaces.IProgressProvider;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.*;

public final class ProgressBar extends BaseBarWidget {
    public ProgressBar(@NotNull IProgressProvider provider, @NotNull Blitter blitter, @NotNull Direction layout, @Nullable Component titleName) {
        super(new ProgressProviderAdapter(provider), blitter, layout, titleName);
    }
}
