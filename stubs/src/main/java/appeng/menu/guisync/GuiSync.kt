// Stand-in for AE2's marker of menu fields synced to the client.
package appeng.menu.guisync

@Target(AnnotationTarget.FIELD)
annotation class GuiSync(val value: Int)
