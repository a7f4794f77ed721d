# a node of a graph
node {
   id: 0x1F, label: "Station \"North\""
   offset: - 5
}
