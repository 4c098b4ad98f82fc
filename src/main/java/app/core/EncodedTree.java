/*
 * Holds one node of a trie-like tree, with parallel arrays of characters, children and offsets for
 * its first count entries. setIfUnset hands a value down through the children from last to first
 * and stores the result in hash. fail then walks the same entries from last to first. It checks
 * earlier children against base, runs the last child or records its offset, and finally calls
 * parser.findStart and parser.findEnd for each entry, so hash ends as the findStart result for
 * entry 0.
 */
package app.core;

/***
 * 编码树，继承 EncodedNode
 *
 */
public final class EncodedTree extends EncodedNode {
	// 存储节点的字符值，用于匹配键字符串
	public char[] chars;
	// 子节点数组，其中的元素可以为空
	public StringTrieNode[] children;
	// 存储节点的偏移量数组，用于后续编码偏移使用
	public int[] offsets;
	// 当前节点的子字符数量
	public int count;

	/***
	 * 使用文本编码解析器对当前编码树节点进行编码操作，遍历并编码所有子节点
	 * @param parser 文本编码解析器，用来处理和查找编码
	 */
	@Override
	public final void fail(TextParser parser) {
		// 获取当前节点的子节点总数，并计算最后一个子节点的索引
		var lastIndex = count - 1;
		// 获取当前节点的所有子节点
		var children = this.children;
		// 获取最后一个子节点，如果最后一个子节点为空，则使用基准值
		var lastChild = children[lastIndex];
		// An empty last slot uses base instead of a child hash; this value goes to every earlier
		// child's reportIfOutside together with base.
		var hashDiff = lastChild == null ? this.base : lastChild.hash;

		// 从倒数第二个子节点开始向前遍历所有子节点（循环体至少执行一次）
		var i = lastIndex;
		// The index is decremented before the first read, so this loop reads slot lastIndex-1 and
		// needs count of at least 2.
		do {
			i--;
			var child = children[i];
			if (child != null) {
				// 如果存在有效子节点，根据基准值和最后一个子节点的hash值对子节点进行处理
				child.reportIfOutside(this.base, hashDiff, parser);
			}
		} while (i > 0);

		// 获取偏移量数组
		var offsets = this.offsets;
		// 如果最后一个子节点为空，则记录终点，否则执行最终子节点的fail方法
		if (lastChild == null) {
			parser.findEnd(offsets[lastIndex], true);
		} else {
			lastChild.fail(parser);
		}

		// 获取对象最后一个子节点的字符值
		var stepSize = chars[lastIndex];
		// 从后向前遍历所有子节点，更新编码位置并移动索引
		for (; ; ) {
			// With count 3, the calls run findStart(chars[2]), findEnd for slot 1,
			// findStart(chars[1]), findEnd for slot 0, and findStart(chars[0]), and the loop then
			// breaks.
			this.hash = parser.findStart(stepSize);
			if (--lastIndex < 0) break;

			int offset;
			lastChild = children[lastIndex];
			if (lastChild == null) {
				// 如果子节点为空，记录偏移量并标记为终点
				offset = offsets[lastIndex];
				// The flag is true for an empty slot, whose stored offset is used, and false for a
				// child, whose offset is measured from this node's hash.
				hashDiff = 1;
			} else {
				// 如果子节点不为空，计算当前哈希值与子节点hash值的差值
				offset = this.hash - lastChild.hash;
				hashDiff = 0;
			}

			// 记录子节点的偏移量
			parser.findEnd(offset, hashDiff != 0);
			stepSize = chars[lastIndex];
		}
	}

	/***
	 * 重写equals方法，用于判断两个对象是否相等。
	 * 如果两个对象引用相同，则直接返回true。
	 * 如果父类的equals认为不相等，则直接返回false。
	 * 对比每个字符、偏移量和子节点，若全部一致，则认为对象相等。
	 *
	 * @param obj 待比较的对象
	 * @return 如果两个对象相等，返回true；否则返回false
	 */
	@Override
	public final boolean equals(Object obj) {
		// 如果当前对象与传入的对象是同一个引用，则直接认为相等
		if (this == obj) return true;
		// 使用父类的equals进行基础对比，如果父类认为不相等则返回false
		if (!super.equals(obj)) return false;

		// 类型转换，确保传入对象是 EncodedTree 类型
		var tree = (EncodedTree) obj;
		// 遍历所有字符、偏移量和子节点，比较它们是否一致
		for (int i = 0, l = count; i < l; i++) {
			// Children are compared by reference, not with equals.
			if (chars[i] != tree.chars[i] || offsets[i] != tree.offsets[i] || children[i] != tree.children[i])
				return false;
		}
		// 如果所有字符、偏移量和子节点都相等，则返回true
		return true;
	}

	// 重写hashCode方法，返回缓存的哈希值
	@Override
	public final int hashCode() {
		// This returns cachedHash, a separate field from the hash that setIfUnset and fail write.
		return cachedHash;
	}

	/***
	 * 此方法用于计算并设置一个基于子节点的哈希值，结果将影响到当前节点的 `hash` 和 `base` 属性。
	 * 仅当当前节点的哈希值为0时才进行计算：从后向前遍历所有子节点，把值依次交给子节点处理，
	 * 最终设置当前节点的哈希值并返回。若已经计算过，则直接返回传入的值。
	 *
	 * @param min 传入的基准值，用于计算的起始哈希值
	 * @return 返回计算后的哈希值，或在已计算时返回传入的值
	 */
	@Override
	public final int setIfUnset(int min) {
		// 如果当前节点的哈希值为0，则进行哈希值的计算
		if (hash == 0) {
			// 将当前节点的基准值设置为传入的最小值
			base = min;
			var i = count;
			// 哈希增量：最后一个子节点为0，其余子节点为1
			var inc = 0;
			// 遍历所有子节点，从大到小计算各个子节点的哈希值（循环体至少执行一次）
			while (true) {
				i--;
				// 获取当前子节点
				var child = children[i];
				// 如果当前子节点存在，则通过该子节点计算并设置其哈希值
				if (child != null) {
					// With count 3 and min 10, the last child gets 10 and each earlier child gets
					// the running result minus 1. hash stores whatever the first child returns, or
					// the running value if slot 0 is empty.
					min = child.setIfUnset(min - inc);
				}
				if (i <= 0) {
					hash = min;
					return min;
				}
				inc = 1;
			}
		}
		// 已经计算过，直接返回传入的值
		return min;
	}
}
