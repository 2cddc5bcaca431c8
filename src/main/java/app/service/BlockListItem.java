package app.service;

/**
 * Gson model of one entry of CallBlockSettings' "blockList". No caller reads its members.
 */
public final class BlockListItem {
}
