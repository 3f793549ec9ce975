// Stand-in for Minecraft's ClickType: how a slot was clicked.
package net.minecraft.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }
