/*
 * Abstract widget that draws part of a texture region in proportion to a current value over a
 * maximum. A horizontal bar fills left to right and a vertical bar fills bottom to top. Values are
 * read from a ValueProvider on every render and tooltip request, and ProgressProviderAdapter lets
 * an IProgressProvider act as one. The tooltip is either a preset full tooltip or the optional
 * title followed by "current / max".
 */
package dev.jalvatec.ae.client.screen.widget;

import appeng.client.gui.style.Blitter;
import appeng.client.gui.widgets.ITooltip;
import appeng.menu.interfaces.IProgressProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.ranges.RangesKt;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBarWidget extends AbstractWidget implements ITooltip {
    public enum Direction {
        HORIZONTAL,
        VERTICAL;

        private static final EnumEntries<Direction> ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Direction> getEntries() {
            return ENTRIES;
        }
    }
    /**
     * Polled for the fill amount on every frame and on every tooltip request.
     */
    public interface ValueProvider {
        long getCurrent();
        long getMax();
    }
    @Nullable
    private final Component titleName;
    @NotNull
    private final Blitter blitter;
    @NotNull
    private final Direction layout;
    /**
     * When set, this replaces the computed tooltip entirely.
     */
    @Nullable
    private Component fullTooltip;

    @NotNull
    private final ValueProvider valueProvider;

    @NotNull
    private final Rect2i sourceRect;

    public BaseBarWidget(
            @NotNull ValueProvider valueProvider,
            @NotNull Blitter blitter,
            @NotNull Direction layout,
            @Nullable Component titleName
    ) {
        // The widget takes the blitter's source size, so a fill fraction maps directly onto
        // texture pixels.
        super(0, 0, blitter.getSrcWidth(), blitter.getSrcHeight(), Component.empty());
        this.valueProvider = valueProvider;
        this.blitter = blitter;
        this.layout = layout;
        this.titleName = titleName;
        // Holds the full source region, which every frame crops down to the filled part.
        this.sourceRect = new Rect2i(this.blitter.getSrcX(), this.blitter.getSrcY(), this.blitter.getSrcWidth(),
                this.blitter.getSrcHeight());

    }

    public final void setFullTooltip(@Nullable Component fullTooltip) {
        this.fullTooltip = fullTooltip;
    }

    public final @Nullable Component getFullTooltip() {
        return fullTooltip;
    }

    // override ke nol aja supaya ga ada narration
    @Override
    public void updateWidgetNarration(@NotNull NarrationElementOutput narrationElementOutput) {
    }

    @Override
    public void renderWidget(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            long max = this.valueProvider.getMax();
            // Current is clamped to the range 0 to max, so an overshooting value draws a full bar
            // and a negative one draws nothing.
            long current = RangesKt.coerceIn(this.valueProvider.getCurrent(), 0L, max);
            // A zero max draws nothing, which also keeps the divisions below from dividing by
            // zero.
            if (max <= 0) {
                return;
            }
            switch (this.layout) {
                case VERTICAL:
                    // Multiplying before dividing keeps precision in long arithmetic; for example,
                    // height 50 with 3 of 10 gives 15 pixels.
                    int barHeight = (int) (this.height * current / max);
                    // Shifting both the source and the destination down by the empty amount makes
                    // the bar fill from the bottom; in the example the offset is 35.
                    int offset = this.height - barHeight;
                    this.blitter.src(this.sourceRect.getX(), this.sourceRect.getY() + offset, this.sourceRect.getWidth(),
                            barHeight).dest(getX(), getY() + offset).blit(guiGraphics);
                    break;
                case HORIZONTAL:
                    // Uses the same proportion on the width; for example, width 80 with 1 of 4
                    // draws the left 20 pixels.
                    int barWidth = (int) (this.width * current / max);
                    this.blitter.src(this.sourceRect.getX(), this.sourceRect.getY(), barWidth, this.sourceRect.getHeight())
                            .dest(getX(), getY()).blit(guiGraphics);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public @NotNull Rect2i getTooltipArea() {
        // The whole widget bounds, including the unfilled part, trigger the tooltip.
        return new Rect2i(getX(), this.getY(), width, height);
    }

    @Override
    public boolean isTooltipAreaVisible() {
        return true;
    }

    @Override
    public @NotNull List<Component> getTooltipMessage() {
        if (fullTooltip != null) {
            // A preset tooltip is returned on its own, without the title or the numbers.
            return CollectionsKt.mutableListOf(fullTooltip);
        }

        var message = new ArrayList<Component>();
        if (titleName != null) {
            message.add(titleName);
        }
        // These are raw, unclamped values, so the text can read past what the bar draws.
        var max = this.valueProvider.getMax();
        var current = this.valueProvider.getCurrent();
        message.add(Component.literal(current + " / " + max));
        return message;
    }

    /**
     * Adapts an IProgressProvider to ValueProvider by forwarding both progress values.
     */
    protected static final class ProgressProviderAdapter implements ValueProvider {
        @NotNull
        private final IProgressProvider source;
        public ProgressProviderAdapter(@NotNull IProgressProvider source) {
            this.source = source;
        }
        @Override
        public long getCurrent() {
            return this.source.getCurrentProgress();
        }

        @Override
        public long getMax() {
            return this.source.getMaxProgress();
        }
    }
}
